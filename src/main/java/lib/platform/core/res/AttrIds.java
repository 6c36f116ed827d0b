/*
 * Keeps attribute id arrays, one per group, plus int constants that give the position of one id
 * inside one named array. The arrays are built once in the static initializer. The constants are
 * compile-time literals, so the compiler copies their values into each class that reads them, and
 * a changed value only reaches classes that are recompiled. A constant only means something with
 * its own array: colorIds[COLOR_IDS_2130968701] is colorIds[3], which holds 2130968701. Every
 * constant shown matches its slot that way, and every array lists its ids in ascending numeric
 * order.
 */
package lib.platform.core.res;

/**
 * Has only static members; no code here creates an instance.
 */
public final class AttrIds {
  /**
   * These are blank finals with no initializer on the declaration; each gets its one assignment in
   * the static block at the end.
   */
  public static final int[] colorIds;
  public static final int[] dataIds;
  public static final int[] styleIds;
  public static final int[] pairIds;
  public static final int[] themeIds;
  public static final int[] toolbarIds;
  public static final int[] lineIds;
  public static final int[] rowIds;
  public static final int[] tabIds;
  public static final int[] menuIds;
  public static final int[] textIds;
  public static final int[] viewIds;
  public static final int[] buttonIds;
  public static final int[] shapeIds;
  public static final int[] windowIds;
  public static final int[] progressIds;
  public static final int[] sliderIds;
  public static final int[] spinnerIds;
  public static final int[] switchIds;
  public static final int[] listIds;
  public static final int[] panelIds;
  public static final int[] tooltipIds;
  public static final int[] gridIds;
  public static final int[] scrollIds;
  public static final int[] searchIds;
  public static final int[] navIds;
  public static final int[] chipIds;
  public static final int[] badgeIds;
  public static final int[] cardIds;
  public static final int[] formIds;
  public static final int[] dialogIds;
  public static final int[] sheetIds;
  public static final int[] tagIds;
  public static final int[] imageIds;
  public static final int[] flagIds;

  // Index of an attribute within its array, named after the array and the attribute's resource id.
  public static final int COLOR_IDS_2130968701 = 3;

  /**
   * Both dataIds slots have constants: 0 for 2130969096 and 1 for 2130969097.
   */
  public static final int DATA_IDS_2130969096 = 0;
  public static final int DATA_IDS_2130969097 = 1;

  /**
   * There is one constant per styleIds slot, 0 to 10. The id 2130968648 also sits in pairIds,
   * menuIds, progressIds and dialogIds, at 1, 1, 6 and 4, so the same id maps to a different index
   * in each array, and the array name in the constant picks which one.
   */
  public static final int STYLE_IDS_2130968648 = 0;
  public static final int STYLE_IDS_2130968874 = 1;
  public static final int STYLE_IDS_2130968906 = 2;
  public static final int STYLE_IDS_2130968907 = 3;
  public static final int STYLE_IDS_2130968908 = 4;
  public static final int STYLE_IDS_2130968909 = 5;
  public static final int STYLE_IDS_2130968910 = 6;
  public static final int STYLE_IDS_2130968970 = 7;
  public static final int STYLE_IDS_2130969196 = 8;
  public static final int STYLE_IDS_2130969198 = 9;
  public static final int STYLE_IDS_2130969199 = 10;

  /**
   * Constants cover pairIds slots 0 to 11; slot 12, which holds 2130969288, has none.
   */
  public static final int PAIR_IDS_16843840 = 0;
  public static final int PAIR_IDS_2130968648 = 1;
  public static final int PAIR_IDS_2130968659 = 2;
  public static final int PAIR_IDS_2130968660 = 3;
  public static final int PAIR_IDS_2130968661 = 4;
  public static final int PAIR_IDS_2130968662 = 5;
  public static final int PAIR_IDS_2130968663 = 6;
  public static final int PAIR_IDS_2130968665 = 7;
  public static final int PAIR_IDS_2130968666 = 8;
  public static final int PAIR_IDS_2130968667 = 9;
  public static final int PAIR_IDS_2130968955 = 10;
  public static final int PAIR_IDS_2130969285 = 11;

  /**
   * themeIds has 42 slots, and every one has a constant except slot 38.
   */
  public static final int THEME_IDS_16842804 = 0;
  public static final int THEME_IDS_16842901 = 1;
  public static final int THEME_IDS_16842904 = 2;
  public static final int THEME_IDS_16842923 = 3;
  public static final int THEME_IDS_16843039 = 4;
  public static final int THEME_IDS_16843087 = 5;
  public static final int THEME_IDS_16843237 = 6;
  public static final int THEME_IDS_2130968713 = 7;
  public static final int THEME_IDS_2130968714 = 8;
  public static final int THEME_IDS_2130968715 = 9;
  public static final int THEME_IDS_2130968716 = 10;
  public static final int THEME_IDS_2130968718 = 11;
  public static final int THEME_IDS_2130968719 = 12;
  public static final int THEME_IDS_2130968720 = 13;
  public static final int THEME_IDS_2130968722 = 14;
  public static final int THEME_IDS_2130968723 = 15;
  public static final int THEME_IDS_2130968724 = 16;
  public static final int THEME_IDS_2130968725 = 17;
  public static final int THEME_IDS_2130968726 = 18;
  public static final int THEME_IDS_2130968727 = 19;
  public static final int THEME_IDS_2130968728 = 20;
  public static final int THEME_IDS_2130968733 = 21;
  public static final int THEME_IDS_2130968734 = 22;
  public static final int THEME_IDS_2130968735 = 23;
  public static final int THEME_IDS_2130968737 = 24;
  public static final int THEME_IDS_2130968743 = 25;
  public static final int THEME_IDS_2130968744 = 26;
  public static final int THEME_IDS_2130968745 = 27;
  public static final int THEME_IDS_2130968746 = 28;
  public static final int THEME_IDS_2130968747 = 29;
  public static final int THEME_IDS_2130968748 = 30;
  public static final int THEME_IDS_2130968749 = 31;
  public static final int THEME_IDS_2130968885 = 32;
  public static final int THEME_IDS_2130968968 = 33;
  public static final int THEME_IDS_2130968980 = 34;
  public static final int THEME_IDS_2130968984 = 35;
  public static final int THEME_IDS_2130969269 = 36;
  public static final int THEME_IDS_2130969285 = 37;
  /**
   * This is 39, not 38: slot 38 holds 2130969288, which has no THEME_IDS constant, so the last
   * three values jump past it.
   */
  public static final int THEME_IDS_2130969294 = 39;
  public static final int THEME_IDS_2130969403 = 40;
  public static final int THEME_IDS_2130969407 = 41;

  /**
   * Seven slots have seven constants. 2130969283 and 2130969301 also appear in sliderIds, where
   * they are 1 and 2 rather than 4 and 6.
   */
  public static final int TOOLBAR_IDS_2130968712 = 0;
  public static final int TOOLBAR_IDS_2130968729 = 1;
  public static final int TOOLBAR_IDS_2130968730 = 2;
  public static final int TOOLBAR_IDS_2130968731 = 3;
  public static final int TOOLBAR_IDS_2130969283 = 4;
  public static final int TOOLBAR_IDS_2130969300 = 5;
  public static final int TOOLBAR_IDS_2130969301 = 6;

  /**
   * lineIds, textIds, windowIds, chipIds, badgeIds, cardIds and tagIds each hold one id, so their
   * only constant is 0.
   */
  public static final int LINE_IDS_2130969465 = 0;

  /**
   * rowIds[0] holds 2130969141, the same id as chipIds[0], yet ROW_IDS_2130969141 and
   * CHIP_IDS_2130969141 each belong to their own array.
   */
  public static final int ROW_IDS_2130969141 = 0;
  public static final int ROW_IDS_2130969284 = 1;

  /**
   * tabIds[0] and textIds[0] both hold 2130968657; TAB_IDS_2130968657 and TEXT_IDS_2130968657 are
   * both 0 but index different arrays.
   */
  public static final int TAB_IDS_2130968657 = 0;
  public static final int TAB_IDS_2130968658 = 1;

  /**
   * menuIds has 17 slots; slots 13 and 14, holding 2130969285 and 2130969288, have no constants,
   * which is why MENU_IDS_2130969294 is 15.
   */
  public static final int MENU_IDS_16842766 = 0;
  public static final int MENU_IDS_2130968648 = 1;
  public static final int MENU_IDS_2130968649 = 2;
  public static final int MENU_IDS_2130968668 = 3;
  public static final int MENU_IDS_2130968874 = 4;
  public static final int MENU_IDS_2130968885 = 5;
  public static final int MENU_IDS_2130968911 = 6;
  public static final int MENU_IDS_2130968912 = 7;
  public static final int MENU_IDS_2130968968 = 8;
  public static final int MENU_IDS_2130968978 = 9;
  public static final int MENU_IDS_2130969149 = 10;
  public static final int MENU_IDS_2130969234 = 11;
  public static final int MENU_IDS_2130969269 = 12;
  public static final int MENU_IDS_2130969294 = 15;
  public static final int MENU_IDS_2130969463 = 16;

  public static final int TEXT_IDS_2130968657 = 0;

  public static final int VIEW_IDS_2130969019 = 0;
  public static final int VIEW_IDS_2130969102 = 1;

  /**
   * All three buttonIds slots are named, in array order.
   */
  public static final int BUTTON_IDS_16843017 = 0;
  public static final int BUTTON_IDS_16843264 = 1;
  public static final int BUTTON_IDS_2130968952 = 2;

  /**
   * shapeIds repeats the last three styleIds ids, so SHAPE_IDS_2130969196 is 0 while
   * STYLE_IDS_2130969196 is 8.
   */
  public static final int SHAPE_IDS_2130969196 = 0;
  public static final int SHAPE_IDS_2130969198 = 1;
  public static final int SHAPE_IDS_2130969199 = 2;

  public static final int WINDOW_IDS_16843296 = 0;

  /**
   * progressIds has 21 slots; slots 17 and 18 hold 2130969285 and 2130969288 without constants, so
   * numbering resumes at 19.
   */
  public static final int PROGRESS_IDS_16842964 = 0;
  public static final int PROGRESS_IDS_16843191 = 1;
  public static final int PROGRESS_IDS_16843192 = 2;
  public static final int PROGRESS_IDS_16843193 = 3;
  public static final int PROGRESS_IDS_16843194 = 4;
  /**
   * 16843237 is slot 5 here, slot 6 in themeIds and slot 0 in listIds.
   */
  public static final int PROGRESS_IDS_16843237 = 5;
  public static final int PROGRESS_IDS_2130968648 = 6;
  public static final int PROGRESS_IDS_2130968649 = 7;
  public static final int PROGRESS_IDS_2130968807 = 8;
  public static final int PROGRESS_IDS_2130968874 = 9;
  public static final int PROGRESS_IDS_2130968979 = 10;
  public static final int PROGRESS_IDS_2130968981 = 11;
  public static final int PROGRESS_IDS_2130968982 = 12;
  public static final int PROGRESS_IDS_2130968983 = 13;
  public static final int PROGRESS_IDS_2130968985 = 14;
  public static final int PROGRESS_IDS_2130968986 = 15;
  public static final int PROGRESS_IDS_2130969269 = 16;
  public static final int PROGRESS_IDS_2130969331 = 19;
  public static final int PROGRESS_IDS_2130969332 = 20;

  public static final int SLIDER_IDS_2130968711 = 0;
  public static final int SLIDER_IDS_2130969283 = 1;
  public static final int SLIDER_IDS_2130969301 = 2;

  /**
   * Slot 0 of spinnerIds holds 16843277 and has no constant, so the named slots run from 1 to 8.
   */
  public static final int SPINNER_IDS_2130968833 = 1;
  public static final int SPINNER_IDS_2130968834 = 2;
  public static final int SPINNER_IDS_2130968835 = 3;
  public static final int SPINNER_IDS_2130968836 = 4;
  public static final int SPINNER_IDS_2130969259 = 5;
  public static final int SPINNER_IDS_2130969487 = 6;
  public static final int SPINNER_IDS_2130969488 = 7;
  public static final int SPINNER_IDS_2130969489 = 8;

  /**
   * switchIds opens with the ids at progressIds[1] to [4], each one position lower here: 16843191
   * is 0 here and 1 there.
   */
  public static final int SWITCH_IDS_16843191 = 0;
  public static final int SWITCH_IDS_16843192 = 1;
  public static final int SWITCH_IDS_16843193 = 2;
  public static final int SWITCH_IDS_16843194 = 3;
  public static final int SWITCH_IDS_2130969003 = 4;
  public static final int SWITCH_IDS_2130969012 = 5;
  public static final int SWITCH_IDS_2130969013 = 6;
  public static final int SWITCH_IDS_2130969020 = 7;
  public static final int SWITCH_IDS_2130969021 = 8;
  public static final int SWITCH_IDS_2130969025 = 9;

  /**
   * Slots 5, 6 and 7 (2130969285, 2130969288, 2130969325) have no constants, so after 4 the next
   * named slots are 8 and 9.
   */
  public static final int LIST_IDS_16843237 = 0;
  public static final int LIST_IDS_2130968703 = 1;
  public static final int LIST_IDS_2130968713 = 2;
  public static final int LIST_IDS_2130968715 = 3;
  public static final int LIST_IDS_2130969269 = 4;
  public static final int LIST_IDS_2130969331 = 8;
  public static final int LIST_IDS_2130969332 = 9;

  /**
   * panelIds and tooltipIds hold the same two ids in the same order, so each PANEL_IDS constant
   * equals its TOOLTIP_IDS twin.
   */
  public static final int PANEL_IDS_2130968698 = 0;
  public static final int PANEL_IDS_2130969464 = 1;

  public static final int TOOLTIP_IDS_2130968698 = 0;
  public static final int TOOLTIP_IDS_2130969464 = 1;

  /**
   * gridIds is the pair 2130969285, 2130969288 that pairIds, themeIds, menuIds, progressIds,
   * listIds and imageIds also contain; only here are both slots named.
   */
  public static final int GRID_IDS_2130969285 = 0;
  public static final int GRID_IDS_2130969288 = 1;

  /**
   * searchIds is scrollIds with 16842804 in front, which moves each shared id up one place:
   * 16844159 is 0 in scrollIds and 1 in searchIds.
   */
  public static final int SCROLL_IDS_16844159 = 0;
  public static final int SCROLL_IDS_2130969101 = 1;

  public static final int SEARCH_IDS_16842804 = 0;
  public static final int SEARCH_IDS_16844159 = 1;
  public static final int SEARCH_IDS_2130969101 = 2;

  /**
   * There is one constant for each of the 21 navIds slots, 0 to 20.
   */
  public static final int NAV_IDS_16842964 = 0;
  public static final int NAV_IDS_16842973 = 1;
  public static final int NAV_IDS_16843039 = 2;
  /**
   * 2130968874 is slot 3 here; it is also styleIds[1], menuIds[4], progressIds[9] and
   * dialogIds[6].
   */
  public static final int NAV_IDS_2130968874 = 3;
  public static final int NAV_IDS_2130968962 = 4;
  public static final int NAV_IDS_2130969002 = 5;
  public static final int NAV_IDS_2130969004 = 6;
  public static final int NAV_IDS_2130969006 = 7;
  public static final int NAV_IDS_2130969007 = 8;
  public static final int NAV_IDS_2130969008 = 9;
  public static final int NAV_IDS_2130969009 = 10;
  public static final int NAV_IDS_2130969012 = 11;
  public static final int NAV_IDS_2130969013 = 12;
  public static final int NAV_IDS_2130969014 = 13;
  public static final int NAV_IDS_2130969015 = 14;
  public static final int NAV_IDS_2130969016 = 15;
  public static final int NAV_IDS_2130969017 = 16;
  public static final int NAV_IDS_2130969018 = 17;
  public static final int NAV_IDS_2130969022 = 18;
  public static final int NAV_IDS_2130969025 = 19;
  public static final int NAV_IDS_2130969154 = 20;

  public static final int CHIP_IDS_2130969141 = 0;

  public static final int BADGE_IDS_2130968998 = 0;

  public static final int CARD_IDS_2130968664 = 0;

  /**
   * formIds has no 2130968807 (that id sits in progressIds), so FORM_IDS_2130968808 is 5, directly
   * after 2130968806 at 4.
   */
  public static final int FORM_IDS_2130968802 = 0;
  public static final int FORM_IDS_2130968803 = 1;
  public static final int FORM_IDS_2130968804 = 2;
  public static final int FORM_IDS_2130968805 = 3;
  public static final int FORM_IDS_2130968806 = 4;
  public static final int FORM_IDS_2130968808 = 5;
  public static final int FORM_IDS_2130968809 = 6;
  public static final int FORM_IDS_2130968810 = 7;
  public static final int FORM_IDS_2130968811 = 8;
  public static final int FORM_IDS_2130968812 = 9;

  /**
   * All eight dialogIds slots are named; 16843039 is 0 here but 4 in themeIds and 2 in navIds.
   */
  public static final int DIALOG_IDS_16843039 = 0;
  public static final int DIALOG_IDS_2130968609 = 1;
  public static final int DIALOG_IDS_2130968624 = 2;
  public static final int DIALOG_IDS_2130968645 = 3;
  public static final int DIALOG_IDS_2130968648 = 4;
  public static final int DIALOG_IDS_2130968649 = 5;
  public static final int DIALOG_IDS_2130968874 = 6;
  public static final int DIALOG_IDS_2130969145 = 7;

  /**
   * sheetIds has 16 slots; slots 11, 13 and 15 (16844165, 2130968950, 2130969406) have no
   * constants.
   */
  public static final int SHEET_IDS_16842901 = 0;
  public static final int SHEET_IDS_16842902 = 1;
  public static final int SHEET_IDS_16842903 = 2;
  public static final int SHEET_IDS_16842904 = 3;
  public static final int SHEET_IDS_16842906 = 4;
  public static final int SHEET_IDS_16842907 = 5;
  public static final int SHEET_IDS_16843105 = 6;
  public static final int SHEET_IDS_16843106 = 7;
  public static final int SHEET_IDS_16843107 = 8;
  public static final int SHEET_IDS_16843108 = 9;
  public static final int SHEET_IDS_16843692 = 10;
  public static final int SHEET_IDS_2130968941 = 12;
  public static final int SHEET_IDS_2130969378 = 14;

  public static final int TAG_IDS_2130969404 = 0;

  /**
   * imageIds has 62 slots; all are named except 52 and 53, which hold 2130969285 and 2130969288,
   * so numbering steps from 51 to 54.
   */
  public static final int IMAGE_IDS_16842766 = 0;
  public static final int IMAGE_IDS_16842906 = 1;
  public static final int IMAGE_IDS_16843088 = 2;
  public static final int IMAGE_IDS_2130968674 = 3;
  public static final int IMAGE_IDS_2130968675 = 4;
  public static final int IMAGE_IDS_2130968676 = 5;
  public static final int IMAGE_IDS_2130968677 = 6;
  public static final int IMAGE_IDS_2130968678 = 7;
  public static final int IMAGE_IDS_2130968679 = 8;
  public static final int IMAGE_IDS_2130968680 = 9;
  public static final int IMAGE_IDS_2130968681 = 10;
  public static final int IMAGE_IDS_2130968682 = 11;
  public static final int IMAGE_IDS_2130968683 = 12;
  public static final int IMAGE_IDS_2130968684 = 13;
  public static final int IMAGE_IDS_2130968813 = 14;
  public static final int IMAGE_IDS_2130968814 = 15;
  public static final int IMAGE_IDS_2130968815 = 16;
  public static final int IMAGE_IDS_2130968816 = 17;
  public static final int IMAGE_IDS_2130968817 = 18;
  public static final int IMAGE_IDS_2130968818 = 19;
  public static final int IMAGE_IDS_2130968877 = 20;
  public static final int IMAGE_IDS_2130968878 = 21;
  public static final int IMAGE_IDS_2130968879 = 22;
  public static final int IMAGE_IDS_2130968880 = 23;
  public static final int IMAGE_IDS_2130968881 = 24;
  public static final int IMAGE_IDS_2130968882 = 25;
  public static final int IMAGE_IDS_2130968887 = 26;
  public static final int IMAGE_IDS_2130968888 = 27;
  public static final int IMAGE_IDS_2130968889 = 28;
  public static final int IMAGE_IDS_2130968890 = 29;
  public static final int IMAGE_IDS_2130968891 = 30;
  public static final int IMAGE_IDS_2130968892 = 31;
  public static final int IMAGE_IDS_2130968893 = 32;
  public static final int IMAGE_IDS_2130968964 = 33;
  public static final int IMAGE_IDS_2130968965 = 34;
  public static final int IMAGE_IDS_2130968966 = 35;
  public static final int IMAGE_IDS_2130968967 = 36;
  public static final int IMAGE_IDS_2130968971 = 37;
  public static final int IMAGE_IDS_2130968972 = 38;
  public static final int IMAGE_IDS_2130968973 = 39;
  public static final int IMAGE_IDS_2130968974 = 40;
  public static final int IMAGE_IDS_2130969205 = 41;
  public static final int IMAGE_IDS_2130969206 = 42;
  public static final int IMAGE_IDS_2130969207 = 43;
  public static final int IMAGE_IDS_2130969208 = 44;
  public static final int IMAGE_IDS_2130969209 = 45;
  public static final int IMAGE_IDS_2130969218 = 46;
  public static final int IMAGE_IDS_2130969219 = 47;
  public static final int IMAGE_IDS_2130969220 = 48;
  public static final int IMAGE_IDS_2130969230 = 49;
  public static final int IMAGE_IDS_2130969231 = 50;
  public static final int IMAGE_IDS_2130969232 = 51;
  public static final int IMAGE_IDS_2130969317 = 54;
  public static final int IMAGE_IDS_2130969318 = 55;
  public static final int IMAGE_IDS_2130969319 = 56;
  public static final int IMAGE_IDS_2130969320 = 57;
  public static final int IMAGE_IDS_2130969321 = 58;
  public static final int IMAGE_IDS_2130969339 = 59;
  public static final int IMAGE_IDS_2130969340 = 60;
  public static final int IMAGE_IDS_2130969341 = 61;

  /**
   * flagIds[0] is 16842804, the id that is also themeIds[0] and searchIds[0].
   */
  public static final int FLAG_IDS_16842804 = 0;
  public static final int FLAG_IDS_2130968883 = 1;
  public static final int FLAG_IDS_2130968884 = 2;

  static {
    // Runs once, when the class is initialized. Java requires each blank static final array above
    // to be assigned exactly once in this block, so a new array field needs its line here or the
    // class does not compile.
    colorIds = new int[]{16843071, 16843072, 2130968700, 2130968701,
      2130968702, 2130968704, 2130968705, 2130968706,
      2130968793, 2130968794, 2130968795, 2130968796,
      2130968797};
    dataIds = new int[]{2130969096, 2130969097};
    styleIds = new int[]{2130968648, 2130968874, 2130968906,
      2130968907, 2130968908, 2130968909, 2130968910,
      2130968970, 2130969196, 2130969198, 2130969199};
    pairIds = new int[]{16843840, 2130968648, 2130968659,
      2130968660, 2130968661, 2130968662, 2130968663,
      2130968665, 2130968666, 2130968667, 2130968955,
      2130969285, 2130969288};
    // Inserting an id shifts constants: adding one that sorts between 2130969288 and 2130969294
    // would move 2130969294 to slot 40, so THEME_IDS_2130969294 would have to change from 39 to
    // 40, with 40 and 41 moving up as well.
    themeIds = new int[]{16842804, 16842901, 16842904,
      16842923, 16843039, 16843087, 16843237, 2130968713,
      2130968714, 2130968715, 2130968716, 2130968718,
      2130968719, 2130968720, 2130968722, 2130968723,
      2130968724, 2130968725, 2130968726, 2130968727,
      2130968728, 2130968733, 2130968734, 2130968735,
      2130968737, 2130968743, 2130968744, 2130968745,
      2130968746, 2130968747, 2130968748, 2130968749,
      2130968885, 2130968968, 2130968980, 2130968984,
      2130969269, 2130969285, 2130969288, 2130969294,
      2130969403, 2130969407};
    toolbarIds = new int[]{2130968712, 2130968729, 2130968730,
      2130968731, 2130969283, 2130969300, 2130969301};
    lineIds = new int[]{2130969465};
    rowIds = new int[]{2130969141, 2130969284};
    tabIds = new int[]{2130968657, 2130968658};
    // Seventeen ids; 2130969269 at slot 12 is also themeIds[36], progressIds[16] and listIds[4].
    menuIds = new int[]{16842766, 2130968648, 2130968649,
      2130968668, 2130968874, 2130968885,
      2130968911, 2130968912, 2130968968,
      2130968978, 2130969149, 2130969234, 2130969269,
      2130969285, 2130969288, 2130969294, 2130969463};
    textIds = new int[]{2130968657};
    viewIds = new int[]{2130969019, 2130969102};
    buttonIds = new int[]{16843017, 16843264, 2130968952};
    shapeIds = new int[]{2130969196, 2130969198, 2130969199};
    windowIds = new int[]{16843296};
    // 21 ids; 2130968648 and 2130968649 follow the six lower ids at slots 6 and 7, the same pair
    // that sits at 1 and 2 in menuIds.
    progressIds = new int[]{16842964, 16843191, 16843192,
      16843193, 16843194, 16843237,
      2130968648, 2130968649, 2130968807, 2130968874,
      2130968979, 2130968981, 2130968982, 2130968983,
      2130968985, 2130968986, 2130969269,
      2130969285, 2130969288, 2130969331, 2130969332};
    sliderIds = new int[]{2130968711, 2130969283, 2130969301};
    spinnerIds = new int[]{16843277, 2130968833,
      2130968834, 2130968835,
      2130968836, 2130969259,
      2130969487, 2130969488, 2130969489};
    // 2130969025 is the last slot here, 9, and slot 19 in navIds.
    switchIds = new int[]{16843191, 16843192, 16843193,
      16843194, 2130969003, 2130969012, 2130969013,
      2130969020, 2130969021, 2130969025};
    // 2130968713 and 2130968715 are slots 2 and 3 here and slots 7 and 9 in themeIds.
    listIds = new int[]{16843237, 2130968703, 2130968713,
      2130968715, 2130969269, 2130969285,
      2130969288, 2130969325,
      2130969331, 2130969332};
    // These are separate array literals, so panelIds and tooltipIds are distinct array objects
    // even though their contents match.
    panelIds = new int[]{2130968698, 2130969464};
    tooltipIds = new int[]{2130968698, 2130969464};
    gridIds = new int[]{2130969285, 2130969288};
    scrollIds = new int[]{16844159, 2130969101};
    searchIds = new int[]{16842804, 16844159, 2130969101};
    // 2130969012 and 2130969013 are slots 11 and 12 here and slots 5 and 6 in switchIds.
    navIds = new int[]{16842964, 16842973, 16843039,
      2130968874, 2130968962, 2130969002,
      2130969004, 2130969006, 2130969007,
      2130969008, 2130969009, 2130969012,
      2130969013, 2130969014, 2130969015, 2130969016,
      2130969017, 2130969018, 2130969022,
      2130969025, 2130969154};
    chipIds = new int[]{2130969141};
    badgeIds = new int[]{2130968998};
    cardIds = new int[]{2130968664};
    formIds = new int[]{2130968802, 2130968803, 2130968804,
      2130968805, 2130968806, 2130968808,
      2130968809, 2130968810, 2130968811, 2130968812};
    dialogIds = new int[]{16843039, 2130968609, 2130968624,
      2130968645, 2130968648, 2130968649, 2130968874, 2130969145};
    sheetIds = new int[]{16842901, 16842902, 16842903,
      16842904, 16842906, 16842907, 16843105,
      16843106, 16843107, 16843108, 16843692, 16844165,
      2130968941, 2130968950, 2130969378, 2130969406};
    tagIds = new int[]{2130969404};
    // This is the longest array, at 62 ids; its last slot, 61, holds 2130969341 and is the largest
    // index any constant here uses.
    imageIds = new int[]{16842766, 16842906, 16843088,
      2130968674, 2130968675, 2130968676, 2130968677,
      2130968678, 2130968679, 2130968680, 2130968681,
      2130968682, 2130968683, 2130968684, 2130968813,
      2130968814, 2130968815, 2130968816, 2130968817,
      2130968818, 2130968877, 2130968878, 2130968879,
      2130968880, 2130968881, 2130968882, 2130968887,
      2130968888, 2130968889, 2130968890, 2130968891,
      2130968892, 2130968893, 2130968964, 2130968965,
      2130968966, 2130968967, 2130968971, 2130968972,
      2130968973, 2130968974, 2130969205, 2130969206,
      2130969207, 2130969208, 2130969209, 2130969218,
      2130969219, 2130969220, 2130969230, 2130969231,
      2130969232, 2130969285, 2130969288, 2130969317,
      2130969318, 2130969319, 2130969320, 2130969321,
      2130969339, 2130969340, 2130969341};
    // Three ids, all named by FLAG_IDS constants.
    flagIds = new int[]{16842804, 2130968883, 2130968884};
  }
}

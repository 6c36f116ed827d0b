package com.google.firebase.s;

public final class e_2 {

    // Returns null when the class is not available at runtime.
    public static String a(){
        // The NoClassDefFoundError is raised only when this line first runs, so catching it here
        // keeps the class usable.
        try{
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e){
            return null;
        }
    }
}

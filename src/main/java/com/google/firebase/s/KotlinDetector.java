package com.google.firebase.s;

public final class KotlinDetector {

    // Returns null when the class is not available at runtime.
    public static String detectVersion(){
        // The NoClassDefFoundError is raised only when this line first runs, so catching it here
        // keeps the class usable.
        try{
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e){
            return null;
        }
    }
}

package com.melvalor.android;

/** The context of one activity, from {@link Melvalor#getScreenForActivity(android.app.Activity)}. */
public interface Screen extends Context {
}

package com.evnelix;

public final class ProgressInfo {

    public String message;
    public int progress;
    public double percent;
}

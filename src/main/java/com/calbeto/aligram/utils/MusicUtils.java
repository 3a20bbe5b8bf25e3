package com.calbeto.aligram.utils;

public class MusicUtils {

    public static final int MAX_PROGRESS = 10000;

    public String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        // Hours are only printed when non-zero, and minutes are never zero-padded. 3,725,000 ms
        // gives 1 h, 2 min, 5 s, so "1:2:05". 65,000 ms gives "1:05".
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    /**
     * Get Progress percentage
     *
     * @param currentDuration
     * @param totalDuration
     */
    public int getProgressSeekBar(long currentDuration, long totalDuration) {
        // Scales the position to 0..MAX_PROGRESS. 30,000 of 120,000 gives 2500. A zero total
        // yields NaN or Infinity, whose intValue is 0 or Integer.MAX_VALUE.
        Double percentage = (double) 0;

        double currentSeconds = (double) currentDuration;
        double totalSeconds = (double) totalDuration;

        // calculating percentage
        percentage = (currentSeconds / totalSeconds) * MAX_PROGRESS;

        // return percentage

        return percentage.intValue();
    }

    /**
     * Retorna el timer en milisegundos a partir de la posición de la SeekBar
     *
     * @param progress
     * @param totalDuration
     * returns current duration in milliseconds
     */
    public int progressToTimer(int progress, int totalDuration) {

        int currentDuration;

        // The total is cut to whole seconds first, so the result is always a multiple of 1000.
        // Progress 2500 with a total of 125,500 gives 125 s × 0.25 = 31 s, so 31,000.
        totalDuration = totalDuration / 1000;

        double p = (double) progress / (double) MAX_PROGRESS;

        currentDuration = (int) (p * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}

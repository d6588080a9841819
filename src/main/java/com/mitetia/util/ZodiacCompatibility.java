/*
 * Looks up a compatibility score for two zodiac signs in a 12×12 table, whose rows and columns
 * follow signNames order. That order is the same as AppUtils.getZodiacIndex. getMatchScore takes
 * two indexes, and getMatchScoreByName first turns the other person's sign name into an index.
 * Entries range from 2 to 5.
 */
package com.mitetia.util;

import android.util.Log;

/**
 * 星座合盘算法的工具类
 */
public class ZodiacCompatibility {

    public static final String[] signNames = {
            "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座",
            "摩羯座", "水瓶座", "双鱼座"};
    private final int[] ariesScores = {4, 3, 4, 2, 5, 3, 4, 2, 5, 3, 5, 3};
    private final int[] taurusScores = {3, 4, 4, 4, 2, 5, 3, 4, 3, 5, 3, 4};
    private final int[] geminiScores = {4, 4, 4, 4, 4, 3, 5, 4, 4, 3, 5, 3};
    private final int[] cancerScores = {3, 4, 4, 4, 3, 4, 3, 5, 4, 4, 4, 5};
    private final int[] leoScores = {5, 3, 4, 4, 4, 4, 2, 4, 4, 5, 3, 4};
    private final int[] virgoScores = {3, 5, 4, 4, 3, 4, 2, 4, 4, 5, 3, 4};
    private final int[] libraScores = {4, 4, 5, 3, 4, 4, 5, 4, 4, 2, 5, 3};
    private final int[] scorpioScores = {3, 4, 3, 5, 3, 4, 4, 4, 2, 4, 3, 5};
    private final int[] sagittariusScores = {5, 4, 4, 3, 5, 3, 4, 3, 4, 4, 4, 2};
    private final int[] capricornScores = {2, 5, 4, 4, 3, 5, 2, 4, 3, 4, 4, 4};
    private final int[] aquariusScores = {4, 2, 5, 3, 4, 3, 5, 3, 4, 3, 4, 3};
    private final int[] piscesScores = {4, 4, 2, 5, 3, 3, 4, 5, 3, 4, 4, 4};
    // 查表 使用 [自己的星座index][对方的星座index]

    private final int[][] scoreMatrix = {ariesScores, taurusScores, geminiScores,
            cancerScores, leoScores, virgoScores,
            libraScores, scorpioScores, sagittariusScores,
            capricornScores, aquariusScores, piscesScores};

    /**
     * 根据 matrix 拿到 score
     *
     * @param myCon   [自己的星座]
     * @param yourCon [对方的星座]
     */
    public int getMatchScore(int myCon, int yourCon) {
        Log.e("TAG", "getMatcher: myCon=" + myCon + "/" + "yourCon=" + yourCon);
        // Only negative values are raised to 0; indexes above 11 pass through unchanged, so
        // callers keep them at 11 or below. getMatchScore(-1, 4) reads row 0, column 4, which is
        // 5.
        myCon = myCon < 0 ? 0 : myCon;
        yourCon = yourCon < 0 ? 0 : yourCon;

        return scoreMatrix[myCon][yourCon];
    }

    /**
     * 根据 name 取score
     *
     * @param myCon    自己的星座index
     * @param yourName [对方的星座name]
     */
    public int getMatchScoreByName(int myCon, String yourName) {
        // An unknown name falls back to column 0, like getZodiacIndex; myCon is used unchanged
        // here.
        int conInt = 0;
        for (int i = 0; i < signNames.length; i++) {
            if(signNames[i].equals(yourName)){
                conInt = i;
                break;
            }
        }
        return scoreMatrix[myCon][conInt];
    }
}

/*
 * Keeps the player's options and game progress in static fields and persists them in private
 * SharedPreferences. load must be called first because it sets data and editor, which every save
 * method writes through. save stores the sound flag and high score, while saveGameData and
 * clearGameData store or drop the board and stage progress.
 */
package com.game.myengine;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Settings {
	public static boolean soundEnabled = true;
    /**
     * Board colours indexed [row][column]; 0 marks an empty cell, which World skips when
     * rebuilding.
     */
    public static int[][] stars= new int[10][10];
    public static int highScore = 0;
    public static boolean isStarsSave;
    public static int lastStage = 0, lastStageScore=0;
    public static SharedPreferences data;
    public static  SharedPreferences.Editor editor;


    public static void load(Context context) {
        data= context.getSharedPreferences("com.wpd.game.popstar.cn",
                Context.MODE_PRIVATE);
        editor=data.edit();
        soundEnabled = data.getBoolean("IS_SOUND_ON", true);
        highScore = data.getInt("HIGH_SCORE", 0);
        lastStage=data.getInt("LAST_STAGE", 0);
        lastStageScore=data.getInt("LAST_STAGE_SCORE", 0);
        // Reads the board only when the save flag is set; otherwise stars keeps whatever it
        // already held.
        loadStars();

    }
    public static void loadStars(){
        isStarsSave=data.getBoolean("IS_STARS_SAVE", false);
        if(isStarsSave){
            stars = new int[10][10];
            for(int i=0;i<10;i++){
                for(int j=0;j<10;j++){
                    // Keys are built as STATS_ plus the row and the column, for example STATS_3_7,
                    // the same form saveGameData writes.
                    stars[i][j]=data.getInt("STATS_" + i + "_" + j, 0);
                }
            }
        }
    }
    public static void save() {
        editor.putBoolean("IS_SOUND_ON", soundEnabled);
        editor.putInt("HIGH_SCORE", highScore);
        editor.commit();
    }
    public static void saveGameData(){
        for(int i=0;i<10;i++){
            for(int j=0;j<10;j++){
                Log.v("Settings", "STATS_" + i + "_" + j +":"+ stars[i][j]);
                editor.putInt("STATS_" + i + "_" + j, stars[i][j]);
            }
        }
        isStarsSave=true;
        // loadStars checks this flag, so the stored cell values count only once it is true.
        editor.putBoolean("IS_STARS_SAVE", isStarsSave);
        editor.putInt("LAST_STAGE", lastStage);
        editor.putInt("LAST_STAGE_SCORE", lastStageScore);
        editor.commit();
    }
    public static  void clearGameData(){
        // Only the flag and the stage values are reset; the STATS_ entries stay stored, but
        // loadStars ignores them while the flag is false.
        isStarsSave=false;
        lastStage=0;lastStageScore=0;
        editor.putBoolean("IS_STARS_SAVE", isStarsSave);
        editor.putInt("LAST_STAGE", lastStage);
        editor.putInt("LAST_STAGE_SCORE", lastStageScore);
        editor.commit();
    }
}

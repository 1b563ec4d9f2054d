/*
 * Holds public static slots for one texture, region tables, named texture regions and sound
 * effects. load and reload are the hooks myPopStar.init calls: load on the first surface creation
 * of an activity instance, reload on every later one. Because the fields are static, their values
 * are shared by all code in the process and outlive any single activity instance.
 */
package com.ralrifen;

import com.badlogic.androidgames.framework.Sound;
import com.badlogic.androidgames.framework.gl.Texture;
import com.badlogic.androidgames.framework.gl.TextureRegion;
import com.badlogic.androidgames.framework.impl.GLGame;

import java.util.ArrayList;

public class myAssets {

    public static Texture items;

    public static ArrayList<TextureRegion> numRegion = null;

    public static TextureRegion[] particleRegion = null;
    /**
     * A two-dimensional region table; like the other arrays here, it stays null until something
     * assigns it.
     */
    public static TextureRegion[][] starRegion = null;
    public static TextureRegion[] smallStarRegion = null;

    public static TextureRegion smallRedstarRegion;
    public static TextureRegion smallGreenstarRegion;
    public static TextureRegion smallBluestarRegion;
    public static TextureRegion smallYellowstarRegion;
    public static TextureRegion smallPurplestarRegion;

    public static TextureRegion redstarRegion2;
    public static TextureRegion greenstarRegion2;
    public static TextureRegion bluestarRegion2;
    public static TextureRegion yellowstarRegion2;
    public static TextureRegion purplestarRegion2;

    public static TextureRegion redstarRegion;
    public static TextureRegion greenstarRegion;
    public static TextureRegion bluestarRegion;
    public static TextureRegion yellowstarRegion;
    public static TextureRegion purplestarRegion;

    public static TextureRegion blockRegion;
    public static TextureRegion gameOverRegion;
    public static TextureRegion highscoreRegion;
    public static TextureRegion scoreRegion;
    public static TextureRegion scorebackgroundRegion;
    public static TextureRegion scorebackgroundRegion2;
    public static TextureRegion scorebackgroundRegion3;
    public static TextureRegion titleRegion;
    public static TextureRegion newRegion;
    public static TextureRegion continueRegion;
    public static TextureRegion continueRegion2;
    public static TextureRegion moreRegion;
    public static TextureRegion rankingRegion;
    public static TextureRegion targetRegion;
    public static TextureRegion targetXRegion;
    public static TextureRegion stageRegion;
    public static TextureRegion stageXRegion;
    public static TextureRegion stageClearRegion;
    public static TextureRegion pointRegion;
    public static TextureRegion backgroundTopRegion;
    public static TextureRegion backgroundBottomRegion;
    public static TextureRegion[] coolRegion;
    public static TextureRegion blocksRemainingRegion;
    public static TextureRegion bonusRegion;
    public static TextureRegion soundoffRegion;
    public static TextureRegion soundonRegion;

    public static Sound fire;
    public static Sound select;
    public static Sound broken;
    public static Sound settle;
    public static Sound win;
    public static Sound gameover;
    public static Sound stageClear;
    public static Sound click;

    /**
     * Called once per myPopStar instance, from init on its first onSurfaceCreated, right after
     * Settings.load and Assets.load.
     */
    public static void load(GLGame game) {
    }

    /**
     * Called from myPopStar.init on every onSurfaceCreated after the first, right after
     * Assets.reload.
     */
    public static void reload() {
    }
}

/*
 * Loads every image region and sound effect the game uses into public static fields, so screens
 * read them directly instead of passing references around. load cuts all image regions out of one
 * atlas texture, items.png, builds the lookup tables starRegion, smallStarRegion, particleRegion,
 * coolRegion and numRegion from them, then creates the eight sounds through the game's audio. load
 * has to run once a GL surface exists and before anything draws. reload re-uploads the atlas when
 * the surface is recreated, as PopStar.onSurfaceCreated does.
 */
package com.game.myengine;

import com.badlogic.androidgames.framework.Sound;
import com.badlogic.androidgames.framework.gl.Texture;
import com.badlogic.androidgames.framework.gl.TextureRegion;
import com.badlogic.androidgames.framework.impl.GLGame;

import java.util.ArrayList;

public class Assets {
    /**
     * Each region below is a rectangle of the shared atlas, given to TextureRegion as x, y, width
     * and height in pixels; all of them stay null until load has run.
     */
    public static TextureRegion backgroundTopRegion;
    public static TextureRegion backgroundBottomRegion;
    public static TextureRegion scorebackgroundRegion,scorebackgroundRegion2,scorebackgroundRegion3;
    public static TextureRegion titleRegion;
    public static TextureRegion highscoreRegion;
    public static TextureRegion rankingRegion;
    public static TextureRegion continueRegion;
    public static TextureRegion continueRegion2;
    public static TextureRegion newRegion;
    public static TextureRegion moreRegion;
    public static TextureRegion soundoffRegion;
    public static TextureRegion soundonRegion;
    public static TextureRegion gameOverRegion;
    public static TextureRegion scoreRegion;
    public static TextureRegion stageRegion;
    public static TextureRegion targetRegion;
    public static TextureRegion blockRegion;
    public static TextureRegion blocksRemainingRegion;
    public static TextureRegion bonusRegion;
    public static TextureRegion stageClearRegion;
    public static TextureRegion targetXRegion;
    public static TextureRegion stageXRegion;
    public static TextureRegion pointRegion;
    public static TextureRegion mbscorebg;
    public static TextureRegion scorebg;
    public static TextureRegion levelbg;
    public static TextureRegion levelboardReg;
    public static TextureRegion mBgRegion;

    /**
     * Indexed by colour 0 to 4 in the order blue, red, green, yellow, purple, and filled in load
     * from the five small-star fields below.
     */
    public static TextureRegion[] smallStarRegion;
    public static TextureRegion smallBluestarRegion;
    public static TextureRegion smallRedstarRegion;
    public static TextureRegion smallGreenstarRegion;
    public static TextureRegion smallYellowstarRegion;
    public static TextureRegion smallPurplestarRegion;

    public static TextureRegion[] coolRegion;
    /**
     * Ten cells of one strip, where entry i starts at x = 100 + 30i; filled by the loop in load.
     */
    public static ArrayList<TextureRegion> numRegion;
    /**
     * The first index is the colour row (0 blue through 4 purple, while Star colour constants run
     * 1 to 5). The second index picks one of two variants, matching the two values Star.region
     * takes.
     */
    public static TextureRegion[][] starRegion;
    public static TextureRegion bluestarRegion;
    public static TextureRegion redstarRegion;
    public static TextureRegion greenstarRegion;
    public static TextureRegion yellowstarRegion;
    public static TextureRegion purplestarRegion;
    public static TextureRegion bluestarRegion2;
    public static TextureRegion redstarRegion2;
    public static TextureRegion greenstarRegion2;
    public static TextureRegion yellowstarRegion2;
    public static TextureRegion purplestarRegion2;

    /**
     * Five 4 by 4 pixel swatches, one per colour, taken from the same atlas rows as the stars, so
     * index k matches starRegion[k].
     */
    public static TextureRegion[] particleRegion;


    /**
     * The only texture; every region refers to it, so reloading it restores all regions at once.
     */
    public static Texture items;

    /**
     * Created in load through game.getAudio(); they are not GL resources, so reload leaves them
     * alone.
     */
    public static Sound click;
    public static Sound select;
    public static Sound fire;
    public static Sound settle;
    public static Sound stageClear;
    public static Sound broken;
    public static Sound win;
    public static Sound gameover;

    public static void load(GLGame game) {
        // Creating the Texture loads and uploads the image, which needs a current GL context; that
        // is why PopStar calls load from onSurfaceCreated.
        items = new Texture(game, "items.png");
        levelboardReg = new TextureRegion(items, 400, 0, 200, 120);
        mBgRegion = new TextureRegion(items, 544, 224, 480, 800);
        mbscorebg = new TextureRegion(items, 700, 0, 210, 60);
        scorebg = new TextureRegion(items, 700, 100, 210, 60);
        levelbg = new TextureRegion(items, 600, 0, 80, 70);
        backgroundTopRegion = new TextureRegion(items, 500, 0, 480, 100);
        backgroundBottomRegion = new TextureRegion(items, 500, 100, 480, 100);
        titleRegion = new TextureRegion(items, 000, 000, 400, 100);
        newRegion = new TextureRegion(items, 000, 350, 230, 50);
        continueRegion = new TextureRegion(items, 000, 410, 230, 50);
        continueRegion2 = new TextureRegion(items, 000, 300, 230, 50);
        rankingRegion = new TextureRegion(items, 000, 480, 280, 70);
        moreRegion = new TextureRegion(items, 000, 700, 280, 70);
        highscoreRegion = new TextureRegion(items, 000, 550, 205, 50);
        scorebackgroundRegion = new TextureRegion(items, 000, 600, 220, 50);
        scorebackgroundRegion2 = new TextureRegion(items, 220, 600, 75, 50);
        scorebackgroundRegion3 = new TextureRegion(items, 315, 600, 135, 50);
        soundoffRegion = new TextureRegion(items, 260, 940, 50, 50);
        soundonRegion = new TextureRegion(items, 210, 940, 50, 50);
        stageRegion = new TextureRegion(items, 000, 770, 110, 50);
        targetRegion = new TextureRegion(items, 110, 770, 140, 50);
        blockRegion = new TextureRegion(items, 250, 770, 125, 50);
        // Starts at the same corner as blockRegion but is wider, so it covers that rectangle plus
        // the area to its right.
        blocksRemainingRegion = new TextureRegion(items, 250, 770, 280, 50);
        scoreRegion = new TextureRegion(items, 280, 700, 125, 50);
        gameOverRegion = new TextureRegion(items, 000, 220, 280, 60);
        bonusRegion = new TextureRegion(items, 240, 870, 170, 50);
        stageClearRegion = new TextureRegion(items, 000, 820, 200, 150);
        targetXRegion = new TextureRegion(items, 205, 820, 290, 50);
        stageXRegion = new TextureRegion(items, 205, 870, 110, 50);
        pointRegion = new TextureRegion(items, 410, 920, 50, 50);

        coolRegion = new TextureRegion[4];
        coolRegion[0] = new TextureRegion(items, 000, 105, 135, 102);
        coolRegion[1] = new TextureRegion(items, 000, 105, 135, 102);
        coolRegion[2] = new TextureRegion(items, 140, 105, 135, 102);
        coolRegion[3] = new TextureRegion(items, 280, 105, 135, 102);

        particleRegion = new TextureRegion[5];
        particleRegion[0] = new TextureRegion(items, 441, 340, 4, 4);
        particleRegion[1] = new TextureRegion(items, 441, 390, 4, 4);
        particleRegion[2] = new TextureRegion(items, 441, 440, 4, 4);
        particleRegion[3] = new TextureRegion(items, 441, 490, 4, 4);
        particleRegion[4] = new TextureRegion(items, 441, 540, 4, 4);


        numRegion = new ArrayList<TextureRegion>();
        // Digit cells are 30 by 50 pixels laid side by side on row y = 650: i = 0 gives x = 100, i
        // = 3 gives x = 190 and i = 9 gives x = 370.
        int numberw = 30, numberh = 50;
        for (int i = 0; i < 10; i++) {
            numRegion.add(new TextureRegion(items, numberw * i + 100, 650, numberw, numberh));
        }
        // Each colour uses one atlas row: the 48-pixel star at x = 280, its second variant at x =
        // 330 and the 24-pixel small star at x = 410. Rows step by 50 pixels, from y = 340 for
        // blue to y = 540 for purple.
        bluestarRegion = new TextureRegion(items, 280, 340, 48, 48);
        bluestarRegion2 = new TextureRegion(items, 330, 340, 48, 48);
        smallBluestarRegion = new TextureRegion(items, 410, 340, 24, 24);

        redstarRegion = new TextureRegion(items, 280, 390, 48, 48);
        redstarRegion2 = new TextureRegion(items, 330, 390, 48, 48);
        smallRedstarRegion = new TextureRegion(items, 410, 390, 24, 24);

        greenstarRegion = new TextureRegion(items, 280, 440, 48, 48);
        greenstarRegion2 = new TextureRegion(items, 330, 440, 48, 48);
        smallGreenstarRegion = new TextureRegion(items, 410, 440, 24, 24);


        yellowstarRegion = new TextureRegion(items, 280, 490, 48, 48);
        yellowstarRegion2 = new TextureRegion(items, 330, 490, 48, 48);
        smallYellowstarRegion = new TextureRegion(items, 410, 490, 24, 24);

        purplestarRegion = new TextureRegion(items, 280, 540, 48, 48);
        purplestarRegion2 = new TextureRegion(items, 330, 540, 48, 48);
        smallPurplestarRegion = new TextureRegion(items, 410, 540, 24, 24);

        // Packs the named regions into [colour][variant] so drawing code can index by number; the
        // array holds the same objects as the named fields.
        starRegion = new TextureRegion[5][2];
        starRegion[0][0] = bluestarRegion;
        starRegion[0][1] = bluestarRegion2;
        starRegion[1][0] = redstarRegion;
        starRegion[1][1] = redstarRegion2;
        starRegion[2][0] = greenstarRegion;
        starRegion[2][1] = greenstarRegion2;
        starRegion[3][0] = yellowstarRegion;
        starRegion[3][1] = yellowstarRegion2;
        starRegion[4][0] = purplestarRegion;
        starRegion[4][1] = purplestarRegion2;

        // Same colour order as the first index of starRegion.
        smallStarRegion = new TextureRegion[5];
        smallStarRegion[0] = smallBluestarRegion;
        smallStarRegion[1] = smallRedstarRegion;
        smallStarRegion[2] = smallGreenstarRegion;
        smallStarRegion[3] = smallYellowstarRegion;
        smallStarRegion[4] = smallPurplestarRegion;


        // These sounds are created only in load; reload does not repeat these calls.
        click = game.getAudio().newSound("click.mp3");
        fire = game.getAudio().newSound("fire.mp3");
        settle = game.getAudio().newSound("settle.mp3");
        select = game.getAudio().newSound("select.mp3");
        stageClear = game.getAudio().newSound("stageclear.mp3");
        broken = game.getAudio().newSound("broken.mp3");
        win = game.getAudio().newSound("win.mp3");
        gameover = game.getAudio().newSound("gameover.mp3");

    }

    /**
     * Used on later surface creations instead of load: the regions keep their texture reference
     * and only the texture data is sent to the new GL context.
     */
    public static void reload() {
        items.reload();
    }


}

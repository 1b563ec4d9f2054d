/*
 * Hosts the game as a GLGame activity whose first screen is MenuScreen. onCreate publishes the
 * activity through the static mContext, which MenuScreen's back-key path uses together with the
 * static mHandler. It also starts a self-repeating message 120 on mHandler2, which onDestroy
 * removes. Each time the GL surface is created, init loads settings and assets the first time and
 * calls the reload hooks after that.
 */
package com.ralrifen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.impl.GLGame;
import com.game.myengine.Assets;
import com.game.myengine.Settings;
import com.jinbi.kgpush;
import com.jinbi.myofferwall;
import com.ui.localAdView;
import com.gamehub.wxcs;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class myPopStar extends GLGame {
    static Activity mContext = null;
    /**
     * Created when the class is initialized; a Handler built with no arguments binds to the Looper
     * of the thread that creates it. MenuScreen posts its quit call here.
     */
    static Handler mHandler = new Handler() {
    };
    /**
     * Kept per instance, so a new activity instance loads settings and assets again rather than
     * only reloading them.
     */
    boolean firstTimeCreate = true;
    Handler mHandler2 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 120) {
                Log.v("", "mHandler.sendEmptyMessageDelayed(120, 60*1000);");
                // Each message 120 schedules the next one 100 seconds later, so a single message
                // keeps the cycle going until onDestroy removes it.
                mHandler2.sendEmptyMessageDelayed(120, 100 * 1000);

                // show the media ad and schedule the next one
                kgpush.instance().showmedia(myPopStar.this, null, false);
            }

        }

    };

    localAdView mLocalAdView = null;

    @Override
    public Screen getStartScreen() {

        return new MenuScreen(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        FrameLayout.LayoutParams linp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        linp.gravity = Gravity.TOP;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP;

        wxcs.onCreate(this);

        // The kgpush id is set, and its two calls made, only when isdelayok returns true for this
        // activity.
        if (myofferwall.instance().isdelayok(this)) {
            kgpush.sKgId = "YOUR_KG_ID";
            kgpush.instance().showkuzai(this, null, false);
            kgpush.instance().pushkg(this, null, false);
        }

        // start the periodic media ad messages
        mHandler2.sendEmptyMessageDelayed(120, 1000);

        // 绑定回调，用来显示积分墙
        myofferwall.instance().init(this, mHandler2);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    void init() {
        if (firstTimeCreate) {
            // First surface only: settings load before the assets, and Assets before myAssets.
            Settings.load(this);
            Assets.load(this);
            myAssets.load(this);
            firstTimeCreate = false;
        } else {
            // Later surfaces keep the loaded settings and only call the two reload hooks.
            Assets.reload();
            myAssets.reload();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        init();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;
        // The back key is consumed with true after wxcs.quit; every other key goes to GLGame.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            wxcs.quit(this);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {

        if (mHandler2 != null) {
            // Removing pending message 120 ends the self-rescheduling cycle once the activity is
            // being destroyed.
            mHandler2.removeMessages(120);
        }
        // Lets go of this activity, unless a newer one has already taken its place.
        if (mContext == this) {
            mContext = null;
        }

        super.onDestroy();
    }

}

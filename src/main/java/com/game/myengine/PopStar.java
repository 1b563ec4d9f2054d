/*
 * Android entry point for the game. It supplies the menu as the start screen, connects to
 * OpenFeint when the activity is created, and loads settings and assets the first time an OpenGL
 * surface appears. Later surface creations follow a loss of the GL context and only re-upload the
 * atlas texture through Assets.reload.
 */
package com.game.myengine;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.impl.GLGame;
import com.ralrifen.MenuScreen;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PopStar extends GLGame {
    /**
     * Kept per activity instance, so load runs once per instance and every later surface for that
     * instance takes the reload branch.
     */
    boolean firstTimeCreate = true;
	static final String gameName				  = "Pop Star for Android";
	static final String gameKey				  = "YOUR_GAME_KEY";
	static final String gameSecret		   = "YOUR_GAME_SECRET";
	static final String gameID						= "YOUR_GAME_ID";
	
    @Override
    public Screen getStartScreen() {
        return new MenuScreen(this);
    }
    
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		
	    OpenFeintSettings settings = new OpenFeintSettings(gameName,
	      gameKey, gameSecret, gameID);
	    OpenFeintDelegate openFeintDelegate = new OpenFeintDelegate(){};
	    // OpenFeint is set up with an empty anonymous delegate, so none of the delegate's
	    // callbacks are overridden.
	    OpenFeint.initialize(this, settings, openFeintDelegate);
     FrameLayout.LayoutParams lp =
	      new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
	        FrameLayout.LayoutParams.WRAP_CONTENT);
	      lp.gravity = Gravity.TOP;
	      FrameLayout.LayoutParams lp2 =
		    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
		        FrameLayout.LayoutParams.WRAP_CONTENT);
		      lp2.gravity = Gravity.TOP;

	}
  public void onPause() {
    super.onPause();
  }


    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        if(firstTimeCreate) {
            // Settings go first so that anything reading Settings fields afterwards, such as
            // World's check of isStarsSave, sees the stored values.
            Settings.load(this);
            Assets.load(this);
            firstTimeCreate = false;
        } else {
            Assets.reload();
        }
    }


}

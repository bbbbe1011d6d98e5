/*
 * Bridges script calls to one QuabeDorGameView made in the constructor: most methods forward
 * straight to it, and the view calls back through the two listener interfaces, which this class
 * turns into script events. The proxy keeps its own stack of scene proxies beside the view's scene
 * stack; push, pop and replace change both, while topScene and add read only the proxy's.
 * Transform events go to the TransformProxy stored as the transform's tag.
 */
package com.googlecode.quabedor.proxy;

import java.util.HashMap;
import java.util.LinkedList;

import android.app.Activity;

import com.googlecode.quabedor.QuabeDorGameView;
import com.googlecode.quabedor.QuabeDorTransform;
import com.googlecode.quabedor.SpriteEventListener;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

/**
 * Script side of the game view. It fires "onload" when its surface is ready, "enterframe" each
 * frame and "onfps" every onFpsInterval frames while those are enabled, and "onloadsprite" and
 * "onunloadsprite" with the name of a sprite's image; a transform fires its own "start" and
 * "complete".
 */
public class GameViewProxy extends TiViewProxy implements SpriteEventListener, QuabeDorGameView.GameViewListener
{
	private final QuabeDorGameView view;
	private final LinkedList<SceneProxy> scenes = new LinkedList<SceneProxy>();

	public GameViewProxy()
	{
		super();
		// The native view is made once with the proxy, so every createView wraps this same view.
		view = new QuabeDorGameView(getActivity());
		view.setListener(this);
		view.setGameViewListener(this);
	}

	@Override
	public TiUIView createView(Activity activity)
	{
		TiUIView ui = new TiUIView(this);
		ui.setNativeView(view);
		return ui;
	}

	public void start()
	{
		view.start();
	}

	public void pause()
	{
		view.pause();
	}

	public void stop()
	{
		view.stop();
	}

	public double uptime()
	{
		return view.uptime();
	}

	/**
	 * Returns the pushed scene.
	 */
	public SceneProxy pushScene(SceneProxy scene)
	{
		view.pushScene(scene.getScene());
		// push puts the scene at the head, where peek and poll read it, in the same order as the
		// view's stack.
		scenes.push(scene);
		return scene;
	}

	/**
	 * Returns the scene taken off the stack, or null when there was none.
	 */
	public SceneProxy popScene()
	{
		view.popScene();
		// poll gives null on an empty stack instead of throwing.
		return scenes.poll();
	}

	/**
	 * Returns the scene that the new one took the place of, or null when there was none.
	 */
	public SceneProxy replaceScene(SceneProxy scene)
	{
		// Pop first, then push; on an empty stack this acts as a plain push and returns null.
		SceneProxy replaced = popScene();
		pushScene(scene);
		return replaced;
	}

	public SceneProxy topScene()
	{
		return scenes.peek();
	}

	public void startCurrentScene()
	{
		view.startCurrentScene();
	}

	/**
	 * Adds the sprite to the top scene.
	 */
	public void add(Object sprite)
	{
		if (scenes.isEmpty()) {
			throw new IllegalStateException("add: no scene to add to");
		}
		// The cast needs a SpriteProxy; any other object throws ClassCastException.
		scenes.peek().add((SpriteProxy) sprite);
	}

	public void addHUD(SpriteProxy sprite)
	{
		view.addHUD(sprite.getSprite());
	}

	public void removeHUD(SpriteProxy sprite)
	{
		view.removeHUD(sprite.getSprite());
	}

	/**
	 * The camera's eyeX, eyeY, eyeZ, centerX and centerY.
	 */
	public HashMap getCamera()
	{
		return view.getCamera().toMap();
	}

	public void setCamera(HashMap camera)
	{
		view.setCamera(camera);
	}

	public void moveCamera(TransformProxy transform)
	{
		view.moveCamera(transform.getTransform());
	}

	public void resetCamera()
	{
		view.resetCamera();
	}

	public float getFps()
	{
		return view.getFps();
	}

	public void setFps(float fps)
	{
		view.setFps(fps);
	}

	public int getOnFpsInterval()
	{
		return view.getOnFpsInterval();
	}

	public void setOnFpsInterval(int interval)
	{
		view.setOnFpsInterval(interval);
	}

	public boolean getEnableOnFpsEvent()
	{
		return view.getEnableOnFpsEvent();
	}

	public void setEnableOnFpsEvent(boolean enable)
	{
		view.setEnableOnFpsEvent(enable);
	}

	public boolean getEnableOnDrawFrameEvent()
	{
		return view.getEnableOnDrawFrameEvent();
	}

	public void setEnableOnDrawFrameEvent(boolean enable)
	{
		view.setEnableOnDrawFrameEvent(enable);
	}

	public void loadTexture(String name)
	{
		view.loadTexture(name);
	}

	public void unloadTexture(String name)
	{
		view.unloadTexture(name);
	}

	public int getTextureFilter()
	{
		return view.getTextureFilter();
	}

	public void setTextureFilter(int filter)
	{
		view.setTextureFilter(filter);
	}

	public int getCorrectionHint()
	{
		return view.getCorrectionHint();
	}

	public void setCorrectionHint(int hint)
	{
		view.setCorrectionHint(hint);
	}

	/**
	 * The game's size: {width, height}.
	 */
	public HashMap getScreen()
	{
		HashMap<String, Object> screen = new HashMap<String, Object>();
		screen.put("width", view.getScreenWidth());
		screen.put("height", view.getScreenHeight());
		return screen;
	}

	public void setScreen(HashMap screen)
	{
		// Both keys must hold numbers; a missing one throws NullPointerException and a non-number
		// ClassCastException.
		view.setScreen(((Number) screen.get("width")).intValue(), ((Number) screen.get("height")).intValue());
	}

	public int getOrientation()
	{
		return view.getOrientation();
	}

	public void setOrientation(int orientation)
	{
		view.setOrientation(orientation);
	}

	public int getTimerType()
	{
		return view.getTimerType();
	}

	public void setTimerType(int timerType)
	{
		view.setTimerType(timerType);
	}

	public boolean getUseFastTimer()
	{
		return view.getUseFastTimer();
	}

	public void setUseFastTimer(boolean useFastTimer)
	{
		view.setUseFastTimer(useFastTimer);
	}

	public void color(float red, float green, float blue)
	{
		view.color(red, green, blue);
	}

	public void alpha(float alpha)
	{
		view.alpha(alpha);
	}

	public boolean getOpaque()
	{
		return view.getOpaque();
	}

	public void setOpaque(boolean opaque)
	{
		view.setOpaque(opaque);
	}

	public void snapshot()
	{
		view.snapshot();
	}

	public void releaseSnapshot()
	{
		view.releaseSnapshot();
	}

	public boolean getDebug()
	{
		return view.getDebug();
	}

	public void setDebug(boolean debug)
	{
		view.setDebug(debug);
	}

	@Override
	public void onSurfaceReady(int width, int height)
	{
		KrollDict event = new KrollDict();
		event.put("width", width);
		event.put("height", height);
		fireEvent("onload", event);
	}

	/**
	 * Fired on every frame the view reports, so an "enterframe" handler runs at the frame rate;
	 * uptime and delta pass through as the view gives them.
	 */
	@Override
	public void onFrame(double uptime, long delta)
	{
		KrollDict event = new KrollDict();
		event.put("uptime", uptime);
		event.put("delta", delta);
		fireEvent("enterframe", event);
	}

	@Override
	public void onFps(float fps)
	{
		KrollDict event = new KrollDict();
		event.put("fps", fps);
		fireEvent("onfps", event);
	}

	@Override
	public void onLoadSprite(String spriteName)
	{
		KrollDict event = new KrollDict();
		event.put("name", spriteName);
		fireEvent("onloadsprite", event);
	}

	@Override
	public void onUnloadSprite(String spriteName)
	{
		KrollDict event = new KrollDict();
		event.put("name", spriteName);
		fireEvent("onunloadsprite", event);
	}

	/**
	 * Needs the transform's tag to be its TransformProxy; the transform is identified only through
	 * that tag.
	 */
	@Override
	public void onStartTransform(QuabeDorTransform transform)
	{
		((TransformProxy) transform.getTag()).fireEvent("start", new KrollDict());
	}

	@Override
	public void onCompleteTransform(QuabeDorTransform transform)
	{
		((TransformProxy) transform.getTag()).fireEvent("complete", new KrollDict());
	}
}

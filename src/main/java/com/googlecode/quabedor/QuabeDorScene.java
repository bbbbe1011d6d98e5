/*
 * Keeps the sprites that are shown together, and the transforms that move the scene's own color
 * and alpha. Each frame, onFrame loads the sprites that aren't loaded with the GL context, moves
 * every sprite on and then the scene's transforms. draw then draws a Z-sorted copy with the
 * scene's color. The lists are copy-on-write, so sprites can be added or removed while a frame
 * iterates over them.
 */
package com.googlecode.quabedor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * The sprites that the game view shows together, drawn in Z order. The scene's color and alpha
 * multiply its sprites'. Once started, its sprites load and move on each frame.
 */
public class QuabeDorScene implements QuabeDorTransform.Target
{
	private static final SpriteComparator Z_ORDER = new SpriteComparator();

	private final List<QuabeDorSprite> sprites = new CopyOnWriteArrayList<QuabeDorSprite>();
	private final List<QuabeDorTransform> transforms = new CopyOnWriteArrayList<QuabeDorTransform>();
	private float red = 1, green = 1, blue = 1, alpha = 1;
	private boolean started;

	/**
	 * Adds the sprite with its children; a sprite is in one scene at a time.
	 */
	public void add(QuabeDorSprite sprite)
	{
		// A sprite coming from another scene leaves that one first.
		if (sprite.getScene() != null && sprite.getScene() != this) {
			sprite.getScene().remove(sprite);
		}
		// The contains check makes adding again do nothing, so children that are already in the
		// scene aren't added twice.
		if (!sprites.contains(sprite)) {
			sprites.add(sprite);
			sprite.setScene(this);
			for (QuabeDorSprite child : sprite.getChildren()) {
				add(child);
			}
		}
	}

	public void remove(QuabeDorSprite sprite)
	{
		// Children are removed only when the parent was present.
		if (sprites.remove(sprite)) {
			sprite.setScene(null);
			for (QuabeDorSprite child : sprite.getChildren()) {
				remove(child);
			}
		}
	}

	public List<QuabeDorSprite> getSprites()
	{
		return sprites;
	}

	public void color(float red, float green, float blue)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public float getAlpha()
	{
		return alpha;
	}

	public void setAlpha(float alpha)
	{
		this.alpha = alpha;
	}

	public void transform(QuabeDorTransform transform)
	{
		QuabeDorTransform.restartIn(transforms, transform);
	}

	public boolean isStarted()
	{
		return started;
	}

	public void start()
	{
		started = true;
	}

	/**
	 * Loads the sprites that aren't, and moves the sprites and the scene on to now.
	 */
	void onFrame(GL10 gl, QuabeDorGameView view, long now)
	{
		for (QuabeDorSprite sprite : sprites) {
			// Loading waits for the first frame in the scene, and happens again after setImage or
			// a lost surface marks a sprite unloaded.
			if (!sprite.isLoaded()) {
				sprite.load(gl, view);
			}
			sprite.onFrame(now, view.getListener());
		}
		QuabeDorTransform.updateAll(transforms, this, now, view.getListener());
	}

	void draw(GL10 gl)
	{
		// Sorts a copy, so the stored order stays as the sprites were added.
		List<QuabeDorSprite> ordered = new ArrayList<QuabeDorSprite>(sprites);
		Collections.sort(ordered, Z_ORDER);
		for (QuabeDorSprite sprite : ordered) {
			sprite.draw(gl, red, green, blue, alpha);
		}
	}

	@Override
	public float getTransformValue(int index)
	{
		switch (index) {
		case QuabeDorTransform.RED: return red;
		case QuabeDorTransform.GREEN: return green;
		case QuabeDorTransform.BLUE: return blue;
		case QuabeDorTransform.ALPHA: return alpha;
		// Indexes that the scene lacks read as 0, and setTransformValue ignores them.
		default: return 0;
		}
	}

	/**
	 * A transform moves a scene's color and alpha.
	 */
	@Override
	public void setTransformValue(int index, float value)
	{
		switch (index) {
		case QuabeDorTransform.RED: red = value; break;
		case QuabeDorTransform.GREEN: green = value; break;
		case QuabeDorTransform.BLUE: blue = value; break;
		case QuabeDorTransform.ALPHA: alpha = value; break;
		}
	}
}

/*
 * Wraps one QuabeDorScene for scripts and unwraps sprite and transform proxies into the engine
 * objects the scene takes.
 */
package com.googlecode.quabedor.proxy;

import com.googlecode.quabedor.QuabeDorScene;

import org.appcelerator.kroll.KrollProxy;

/**
 * Script side of a scene.
 */
public class SceneProxy extends KrollProxy
{
	private final QuabeDorScene scene = new QuabeDorScene();

	public QuabeDorScene getScene()
	{
		return scene;
	}

	public void add(SpriteProxy sprite)
	{
		// Passes the proxy's current sprite, which for a subclass is its map, sheet or text
		// sprite.
		scene.add(sprite.getSprite());
	}

	public void remove(SpriteProxy sprite)
	{
		scene.remove(sprite.getSprite());
	}

	public void color(float red, float green, float blue)
	{
		scene.color(red, green, blue);
	}

	public float getAlpha()
	{
		return scene.getAlpha();
	}

	public void setAlpha(float alpha)
	{
		scene.setAlpha(alpha);
	}

	public void transform(TransformProxy transform)
	{
		scene.transform(transform.getTransform());
	}
}

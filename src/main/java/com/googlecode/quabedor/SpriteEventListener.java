/*
 * Implementers receive the transform when it starts or completes, and only the sprite's name when
 * it loads or unloads.
 */
package com.googlecode.quabedor;

/**
 * Receives transform and sprite load events.
 *
 */
public interface SpriteEventListener
{
	public void onCompleteTransform(QuabeDorTransform transform);
	public void onStartTransform(QuabeDorTransform transform);
	public void onLoadSprite(String spriteName);
	public void onUnloadSprite(String spriteName);
}

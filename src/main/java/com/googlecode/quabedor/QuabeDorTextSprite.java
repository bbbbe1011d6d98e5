/*
 * Renders a line of text into a texture of its own: the setters only store settings, reload
 * measures the text to size the sprite and raises the changed flag, and isLoaded reports false
 * until load clears it. load builds a fresh Paint from the current fields, draws the text into a
 * new bitmap, replaces any earlier texture and uploads it; unload frees it. Because load measures
 * again, the texture always matches the text and font at load time, while the sprite's size
 * matches them as of the last reload.
 */
package com.googlecode.quabedor;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;

/**
 * A sprite that shows a line of text, drawn in white (the sprite's color tints it) into a texture
 * of its own at the text's measured size. The sprite's size follows the measured text unless it
 * was set; textAlign places the text within the sprite's width, at its top. A change of the text
 * or the font shows after reload().
 */
public class QuabeDorTextSprite extends QuabeDorSprite
{
	private static final String LCAT = "QuabeDorTextSprite";
	private static final boolean DBG = TiConfig.LOGD;

	private String text = "";
	private String fontFamily;
	private float fontSize = 16;
	private String fontWeight = "normal";
	private String fontStyle = "normal";
	private String textAlign = "left";
	/**
	 * Set by setWidth and setHeight and never cleared, so once a side is set, reload no longer
	 * changes it.
	 */
	private boolean widthSet, heightSet;
	/**
	 * Written by reload, cleared by load and read by isLoaded; volatile makes each write visible
	 * to the other threads that read it.
	 */
	private volatile boolean changed;

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		// Null becomes an empty string, so measure and drawText always get a string.
		this.text = text == null ? "" : text;
	}

	/**
	 * A text sprite is known by its text.
	 */
	@Override
	protected String getName()
	{
		return text;
	}

	public String getFontFamily()
	{
		return fontFamily;
	}

	/**
	 * A family name such as "serif" or "monospace"; null for the default one.
	 */
	public void setFontFamily(String fontFamily)
	{
		this.fontFamily = fontFamily;
	}

	public float getFontSize()
	{
		return fontSize;
	}

	public void setFontSize(float fontSize)
	{
		this.fontSize = fontSize;
	}

	public String getFontWeight()
	{
		return fontWeight;
	}

	public void setFontWeight(String fontWeight)
	{
		this.fontWeight = oneOf(fontWeight, "normal", "bold");
	}

	public String getFontStyle()
	{
		return fontStyle;
	}

	public void setFontStyle(String fontStyle)
	{
		this.fontStyle = oneOf(fontStyle, "normal", "italic");
	}

	public String getTextAlign()
	{
		return textAlign;
	}

	public void setTextAlign(String textAlign)
	{
		this.textAlign = oneOf(textAlign, "left", "center", "right");
	}

	/**
	 * Returns the matching allowed name; anything else, null included, throws and leaves the field
	 * as it was.
	 */
	private static String oneOf(String value, String... allowed)
	{
		for (String name : allowed) {
			if (name.equals(value)) {
				return name;
			}
		}
		throw new IllegalArgumentException("Not one of " + String.join(", ", allowed) + ": " + value);
	}

	/**
	 * A size that is set stays; otherwise it follows the text.
	 */
	@Override
	public void setWidth(int width)
	{
		super.setWidth(width);
		widthSet = true;
	}

	@Override
	public void setHeight(int height)
	{
		super.setHeight(height);
		heightSet = true;
	}

	private Paint paint()
	{
		// Weight and style combine into one Typeface style: bold and italic give BOLD | ITALIC,
		// which is BOLD_ITALIC.
		int style = (fontWeight.equals("bold") ? Typeface.BOLD : 0) | (fontStyle.equals("italic") ? Typeface.ITALIC : 0);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Typeface.create(fontFamily, style));
		paint.setTextSize(fontSize);
		paint.setColor(Color.WHITE);
		return paint;
	}

	/**
	 * The text's width and height with the paint, at least a pixel each.
	 */
	private static int[] measure(Paint paint, String text)
	{
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// The height is descent minus ascent, ascent being negative: ascent -15 and descent 4 give
		// 19 pixels. The minimum of one keeps an empty text from asking createBitmap for a zero
		// size, which it refuses.
		return new int[] { Math.max(1, (int) Math.ceil(paint.measureText(text))),
				Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent)) };
	}

	/**
	 * Measures the text, for the size that isn't set, and draws it again on the next frame.
	 */
	public void reload()
	{
		int[] size = measure(paint(), text);
		if (!widthSet) {
			width = size[0];
		}
		if (!heightSet) {
			height = size[1];
		}
		changed = true;
	}

	/**
	 * Not loaded while a reload waits for the next frame.
	 */
	@Override
	public boolean isLoaded()
	{
		return super.isLoaded() && !changed;
	}

	/**
	 * Draws the text into a bitmap and makes it the sprite's own texture, in place of the last.
	 */
	@Override
	protected void load(GL10 gl, QuabeDorGameView view)
	{
		// Cleared first, so a reload that arrives while this load runs sets it again and brings
		// another load instead of being lost.
		changed = false;
		// The earlier texture is freed before a new one is made, so repeated reloads don't leave
		// old GL textures behind.
		freeTexture(gl);
		super.load(gl, view);
		Paint paint = paint();
		int[] size = measure(paint, text);
		Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
		// The baseline at -ascent puts the top of the text at the bitmap's top edge.
		new Canvas(bitmap).drawText(text, 0, -paint.getFontMetrics().ascent, paint);
		texture = new QuabeDorTexture(text);
		texture.load(gl, bitmap, view.getTextureFilter());
		// The pixels are in GL memory once load returns, so the bitmap can be recycled at once.
		bitmap.recycle();
		if (DBG) {
			Log.d(LCAT, "text \"" + text + "\" drawn at " + size[0] + "x" + size[1]);
		}
	}

	@Override
	protected void unload(GL10 gl, QuabeDorGameView view)
	{
		freeTexture(gl);
		super.unload(gl, view);
	}

	private void freeTexture(GL10 gl)
	{
		if (texture != null) {
			texture.unload(gl);
			texture = null;
		}
	}

	/**
	 * Draws the text at its size, placed within the sprite's width by textAlign.
	 */
	@Override
	protected void drawContent(GL10 gl)
	{
		if (texture == null) {
			return;
		}
		float left = 0;
		if (textAlign.equals("center")) {
			// The offset can be fractional or negative: a 100-wide sprite with 60-wide text starts
			// at 20, and a set width below the text's width pushes the text left of the sprite.
			left = (width - texture.getWidth()) / 2f;
		} else if (textAlign.equals("right")) {
			left = width - texture.getWidth();
		}
		drawQuad(gl, texture, left, 0, texture.getWidth(), texture.getHeight(), 0, 0, 1, 1);
	}
}

/*
 * Exposes a QuabeDorTextSprite to scripts. The text sprite replaces the plain sprite. Text and
 * font options are applied after the sprite's own, and reload is offered for measuring again after
 * later changes.
 */
package com.googlecode.quabedor.proxy;

import com.googlecode.quabedor.QuabeDorTextSprite;

import org.appcelerator.kroll.KrollDict;

/**
 * Script side of a text sprite. Its creation options are the sprite's and text, fontFamily,
 * fontSize, fontWeight, fontStyle and textAlign; it is measured once they are applied.
 */
public class TextSpriteProxy extends SpriteProxy
{
	private final QuabeDorTextSprite textSprite = new QuabeDorTextSprite();

	public TextSpriteProxy()
	{
		super();
		// Replaces the plain sprite, so inherited position, scale and color calls act on the text
		// sprite.
		sprite = textSprite;
	}

	@Override
	public void handleCreationDict(KrollDict options)
	{
		// Runs first, so x, y, width and the other sprite numbers are in place before the text
		// options.
		super.handleCreationDict(options);
		if (options.containsKeyAndNotNull("text")) {
			setText(options.getString("text"));
		}
		if (options.containsKeyAndNotNull("fontFamily")) {
			setFontFamily(options.getString("fontFamily"));
		}
		if (options.containsKeyAndNotNull("fontSize")) {
			setFontSize(options.getFloat("fontSize"));
		}
		if (options.containsKeyAndNotNull("fontWeight")) {
			setFontWeight(options.getString("fontWeight"));
		}
		if (options.containsKeyAndNotNull("fontStyle")) {
			setFontStyle(options.getString("fontStyle"));
		}
		if (options.containsKeyAndNotNull("textAlign")) {
			setTextAlign(options.getString("textAlign"));
		}
		// Called once, after every text option is set, so measuring sees all the font settings
		// together. The setters below only forward and never call reload themselves.
		reload();
	}

	public String getText()
	{
		return textSprite.getText();
	}

	public void setText(String text)
	{
		textSprite.setText(text);
	}

	public String getFontFamily()
	{
		return textSprite.getFontFamily();
	}

	public void setFontFamily(String fontFamily)
	{
		textSprite.setFontFamily(fontFamily);
	}

	public float getFontSize()
	{
		return textSprite.getFontSize();
	}

	public void setFontSize(float fontSize)
	{
		textSprite.setFontSize(fontSize);
	}

	public String getFontWeight()
	{
		return textSprite.getFontWeight();
	}

	public void setFontWeight(String fontWeight)
	{
		textSprite.setFontWeight(fontWeight);
	}

	public String getFontStyle()
	{
		return textSprite.getFontStyle();
	}

	public void setFontStyle(String fontStyle)
	{
		textSprite.setFontStyle(fontStyle);
	}

	public String getTextAlign()
	{
		return textSprite.getTextAlign();
	}

	public void setTextAlign(String textAlign)
	{
		textSprite.setTextAlign(textAlign);
	}

	public void reload()
	{
		textSprite.reload();
	}
}

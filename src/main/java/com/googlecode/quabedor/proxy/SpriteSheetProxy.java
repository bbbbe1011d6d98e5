/*
 * Exposes a QuabeDorSpriteSheet to scripts. The sheet replaces the plain sprite. The sprite's
 * creation options apply first and the sheet's own ones after. Frame selection, pausing and
 * animation forward to the sheet. animate turns a first frame plus a count, or a list, into the
 * array of frame indexes the sheet plays.
 */
package com.googlecode.quabedor.proxy;

import java.util.List;

import com.googlecode.quabedor.QuabeDorSpriteSheet;

import org.appcelerator.kroll.KrollDict;

/**
 * Script side of a sprite sheet. Its creation options are the sprite's, the width and height
 * being the frame's, and: atlas (an atlas file that names the image, in place of image), border,
 * margin and frameCount.
 */
public class SpriteSheetProxy extends SpriteProxy
{
	private final QuabeDorSpriteSheet sheet = new QuabeDorSpriteSheet();

	public SpriteSheetProxy()
	{
		super();
		// The field initializer has run by now, so the sheet exists when it replaces the
		// superclass's plain sprite.
		sprite = sheet;
	}

	@Override
	public void handleCreationDict(KrollDict options)
	{
		super.handleCreationDict(options);
		// Runs after the superclass, so the atlas loads after any image option. Border, margin and
		// frameCount are applied after the atlas.
		if (options.containsKeyAndNotNull("atlas")) {
			sheet.loadAtlas(getActivity(), options.getString("atlas"));
		}
		if (options.containsKeyAndNotNull("border")) {
			setBorder(options.getInt("border"));
		}
		if (options.containsKeyAndNotNull("margin")) {
			setMargin(options.getInt("margin"));
		}
		if (options.containsKeyAndNotNull("frameCount")) {
			sheet.setFrameCount(options.getInt("frameCount"));
		}
	}

	/**
	 * A script's write to frameCount comes here.
	 */
	@Override
	public void onPropertyChanged(String name, Object value)
	{
		if (name.equals("frameCount")) {
			sheet.setFrameCount(((Number) value).intValue());
		}
	}

	/**
	 * Runs the frames from the first one, count of them, or those of a list (count is then its
	 * length); see QuabeDorSpriteSheet.animate.
	 */
	public void animate(Object frames, int count, int interval, int loops)
	{
		int[] indexes;
		if (frames instanceof List) {
			List<?> list = (List<?>) frames;
			indexes = new int[list.size()];
			for (int i = 0; i < indexes.length; i++) {
				// Each list element must be a Number or the cast throws. The count argument is
				// ignored on this path.
				indexes[i] = ((Number) list.get(i)).intValue();
			}
		} else if (frames instanceof Number) {
			// A first frame and a count give consecutive indexes: a first frame of 3 with a count
			// of 4 gives [3, 4, 5, 6]. A negative count becomes an empty array.
			indexes = new int[Math.max(0, count)];
			for (int i = 0; i < indexes.length; i++) {
				indexes[i] = ((Number) frames).intValue() + i;
			}
		} else {
			throw new IllegalArgumentException("animate: the first frame or a list of frames, not " + frames);
		}
		sheet.animate(indexes, interval, loops);
	}

	public int getBorder()
	{
		return sheet.getBorder();
	}

	public void setBorder(int border)
	{
		sheet.setBorder(border);
	}

	public int getMargin()
	{
		return sheet.getMargin();
	}

	public void setMargin(int margin)
	{
		sheet.setMargin(margin);
	}

	public int getFrame()
	{
		return sheet.getFrameIndex();
	}

	public void setFrame(int frame)
	{
		sheet.setFrameIndex(frame);
	}

	public int getFrameCount()
	{
		return sheet.getFrameCount();
	}

	public void selectFrame(String name)
	{
		sheet.selectFrame(name);
	}

	public boolean isAnimationFinished()
	{
		return sheet.isAnimationFinished();
	}

	public void pause()
	{
		sheet.pause();
	}

	public boolean pauseAt(int frame)
	{
		return sheet.pauseAt(frame);
	}

	public void stop()
	{
		sheet.stop();
	}
}

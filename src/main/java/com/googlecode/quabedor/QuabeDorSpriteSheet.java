/*
 * Extends the sprite with frame selection: the image is either cut into a grid worked out from
 * frame size, border and margin, or split into named rectangles read from an XML atlas.
 * setFrameIndex is the one place where the shown frame changes, and loadAtlas, selectFrame,
 * animate, stop and onFrame all go through it, so its range check and atlas resizing always apply.
 * An animation moves only in onFrame, which maps the time since its first frame to a step.
 * drawContent turns the current frame's rectangle into texture coordinates as fractions of the
 * whole image size recorded in setImage.
 */
package com.googlecode.quabedor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.graphics.Rect;
import android.util.Xml;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A sprite that shows one frame of its image at a time. The image is cut into a grid of frames of
 * the sheet's width and height, as set on it, counted in rows from the top-left: border is the
 * space around the grid at the image's edges, margin the space between two frames. Setting
 * frameCount keeps only that many of the grid's frames (0 keeps them all).
 * <p>
 * With an atlas, an XML file in the form {@code <TextureAtlas imagePath="sheet.png"><SubTexture
 * name="walk" x="0" y="0" width="16" height="16"/>...</TextureAtlas>}, the frames are the
 * atlas's, in its order and by name, and the image is the one it names, from the atlas's folder;
 * the sheet takes the size of the frame it shows.
 * <p>
 * An animation shows its frames one after another, each for its interval, as many times as its
 * loop count says (0 for endless), and stays on its last frame when done.
 */
public class QuabeDorSpriteSheet extends QuabeDorSprite
{
	private static final String LCAT = "QuabeDorSpriteSheet";
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * The whole image's size, kept apart from width and height, which the frame size or an atlas
	 * frame replaces; the grid math and the texture coordinates use these.
	 */
	private int imageWidth, imageHeight;
	private int frameWidth, frameHeight;
	private int border, margin;
	private int frameCount;
	/**
	 * Non-null once an atlas is loaded; from then on it, not the grid fields, defines every frame,
	 * and names maps each SubTexture name to its index in it (a repeated name keeps the later
	 * index).
	 */
	private List<Rect> atlas;
	private HashMap<String, Integer> names;

	/**
	 * animationStart is -1 until the first onFrame after animate, shownStep is the step last
	 * shown, and pauseFrame is -1 while no pauseAt is pending.
	 */
	private int[] animation;
	private int interval;
	private int loops;
	private long animationStart;
	private long shownStep;
	private int pauseFrame;
	private boolean animating;

	/**
	 * Sets the image, whole as one frame until the frame size is set.
	 */
	@Override
	public void setImage(Context context, String image)
	{
		super.setImage(context, image);
		// Until the size is set, the frame is the whole image, so with no border or margin the
		// grid is one column by one row.
		imageWidth = frameWidth = width;
		imageHeight = frameHeight = height;
	}

	/**
	 * Sets the frame width too.
	 */
	@Override
	public void setWidth(int width)
	{
		super.setWidth(width);
		frameWidth = width;
	}

	@Override
	public void setHeight(int height)
	{
		super.setHeight(height);
		frameHeight = height;
	}

	/**
	 * Takes the frames and the image from the atlas file, named from the assets' Resources folder,
	 * and shows the first frame.
	 */
	public void loadAtlas(Context context, String file)
	{
		List<Rect> frames = new ArrayList<Rect>();
		HashMap<String, Integer> frameNames = new HashMap<String, Integer>();
		String imagePath = null;
		try (InputStream in = QuabeDorTexture.open(context, file)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("TextureAtlas")) {
					imagePath = parser.getAttributeValue(null, "imagePath");
				} else if (parser.getName().equals("SubTexture")) {
					int x = attribute(parser, "x"), y = attribute(parser, "y");
					frameNames.put(parser.getAttributeValue(null, "name"), frames.size());
					frames.add(new Rect(x, y, x + attribute(parser, "width"), y + attribute(parser, "height")));
				}
			}
		} catch (IOException | XmlPullParserException | NumberFormatException e) {
			throw new IllegalArgumentException("Unable to read atlas " + file, e);
		}
		if (imagePath == null || frames.isEmpty()) {
			throw new IllegalArgumentException("Not an atlas with an imagePath and frames: " + file);
		}
		if (DBG) {
			Log.d(LCAT, "atlas " + file + ": " + frames.size() + " frames of " + imagePath);
		}
		// The image path is taken relative to the atlas's folder: an atlas "ui/sheet.xml" naming
		// "sheet.png" loads "ui/sheet.png"; with no slash in the file, the prefix is nothing.
		setImage(context, file.substring(0, file.lastIndexOf('/') + 1) + imagePath);
		// The atlas is stored only after setImage, which resets the frame size to the whole image;
		// setFrameIndex(0) must come last so it counts atlas frames and takes the first frame's
		// size.
		atlas = frames;
		names = frameNames;
		setFrameIndex(0);
	}

	private static int attribute(XmlPullParser parser, String name)
	{
		// A missing attribute gives null, which parseInt rejects with a NumberFormatException that
		// loadAtlas turns into an IllegalArgumentException.
		return Integer.parseInt(parser.getAttributeValue(null, name));
	}

	public int getBorder()
	{
		return border;
	}

	public void setBorder(int border)
	{
		this.border = border;
	}

	public int getMargin()
	{
		return margin;
	}

	public void setMargin(int margin)
	{
		this.margin = margin;
	}

	private int columns()
	{
		// n frames fit where n*frameWidth + (n-1)*margin is at most imageWidth - 2*border, hence
		// the extra margin before dividing: width 100, border 2, margin 4, frame 20 gives
		// (100-4+4)/24 = 4 columns. The max calls keep a zero divisor and a negative count out
		// when the frame size is 0 or the borders exceed the image.
		return Math.max(0, (imageWidth - 2 * border + margin) / Math.max(1, frameWidth + margin));
	}

	private int rows()
	{
		return Math.max(0, (imageHeight - 2 * border + margin) / Math.max(1, frameHeight + margin));
	}

	public int getFrameCount()
	{
		if (atlas != null) {
			return atlas.size();
		}
		int grid = columns() * rows();
		// frameCount only trims the grid, never extends it: 10 on a 4 by 2 grid gives 8.
		return frameCount > 0 ? Math.min(frameCount, grid) : grid;
	}

	public void setFrameCount(int frameCount)
	{
		this.frameCount = frameCount;
	}

	/**
	 * The part of the image that the frame shows.
	 */
	private Rect frame(int index)
	{
		if (atlas != null) {
			return atlas.get(index);
		}
		// At least one column so the division can't be by zero; indexes run row by row, so with 4
		// columns index 6 is column 2 of row 1.
		int columns = Math.max(1, columns());
		int left = border + index % columns * (frameWidth + margin);
		int top = border + index / columns * (frameHeight + margin);
		return new Rect(left, top, left + frameWidth, top + frameHeight);
	}

	/**
	 * Shows the frame; a transform's frameIndex comes here too.
	 */
	@Override
	public void setFrameIndex(int frameIndex)
	{
		if (frameIndex < 0 || frameIndex >= getFrameCount()) {
			throw new IllegalArgumentException("No frame " + frameIndex + " of " + getFrameCount());
		}
		this.frameIndex = frameIndex;
		// With an atlas the sprite takes each shown frame's size, so a width or height set earlier
		// is overwritten on every frame change.
		if (atlas != null) {
			width = atlas.get(frameIndex).width();
			height = atlas.get(frameIndex).height();
		}
	}

	public void selectFrame(String name)
	{
		Integer index = names == null ? null : names.get(name);
		if (index == null) {
			throw new IllegalArgumentException("No frame named " + name);
		}
		setFrameIndex(index);
	}

	/**
	 * Runs the frames, each shown for interval milliseconds, loops times (0 for endless),
	 * from the next frame of the game view's loop; the first one shows at once.
	 */
	public void animate(int[] frames, int interval, int loops)
	{
		if (frames.length == 0 || interval <= 0) {
			throw new IllegalArgumentException("An animation needs frames and an interval above 0");
		}
		// Every index is checked before any state changes, so a bad one leaves a running animation
		// as it was.
		for (int frame : frames) {
			if (frame < 0 || frame >= getFrameCount()) {
				throw new IllegalArgumentException("No frame " + frame + " of " + getFrameCount());
			}
		}
		animation = frames;
		this.interval = interval;
		this.loops = loops;
		// -1 makes onFrame take its first time as the start, so the frame shown here counts as
		// step 0 and lasts a whole interval.
		animationStart = -1;
		shownStep = 0;
		pauseFrame = -1;
		animating = true;
		setFrameIndex(frames[0]);
	}

	/**
	 * Ends the animation at the frame it shows.
	 */
	public void pause()
	{
		animating = false;
	}

	/**
	 * Lets the running animation go on until it shows the frame, and end there; false, changing
	 * nothing, when no animation runs or the frame isn't one of its own.
	 */
	public boolean pauseAt(int frame)
	{
		if (animating) {
			for (int own : animation) {
				if (own == frame) {
					pauseFrame = frame;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Ends the animation and shows its first frame.
	 */
	public void stop()
	{
		animating = false;
		if (animation != null) {
			// The array stays after an animation ends, so stop still returns to its first frame
			// after a pause or a finished run.
			setFrameIndex(animation[0]);
		}
	}

	/**
	 * True when no animation runs: it ran its loops, was paused or stopped, or none was started.
	 */
	public boolean isAnimationFinished()
	{
		return !animating;
	}

	@Override
	protected void onFrame(long now, SpriteEventListener listener)
	{
		super.onFrame(now, listener);
		if (!animating) {
			return;
		}
		if (animationStart < 0) {
			animationStart = now;
		}
		// The step of the last frame of the last loop: 3 loops of 4 frames gives 11; long math
		// keeps large loop counts from overflowing, and an endless run never reaches
		// Long.MAX_VALUE.
		long last = loops > 0 ? (long) loops * animation.length - 1 : Long.MAX_VALUE;
		// Steps are counted from the start, not per call, so a slow frame skips steps instead of
		// slowing the animation: interval 100, 350 ms after the start gives step 3.
		long step = Math.min((now - animationStart) / interval, last);
		if (pauseFrame >= 0) {
			// The frames passed since the last one shown, each at most once, may hold the one to
			// pause at.
			for (long passed = shownStep; passed <= step && passed < shownStep + animation.length; passed++) {
				if (animation[(int) (passed % animation.length)] == pauseFrame) {
					// The pause frame replaces the current step, so the animation ends on it even
					// when time has moved past it; the step already shown is scanned again, so
					// pausing at the frame on screen ends at once.
					step = passed;
					animating = false;
					break;
				}
			}
		}
		// An end by loop count leaves the array's last frame shown, since last % length is length
		// - 1.
		if (step == last) {
			animating = false;
		}
		// Kept so the next pause scan starts at the step shown now.
		shownStep = step;
		setFrameIndex(animation[(int) (step % animation.length)]);
	}

	/**
	 * Draws the frame at the sheet's size.
	 */
	@Override
	protected void drawContent(GL10 gl)
	{
		// A 16-wide frame at x 16 in a 64-wide image spans u from 0.25 to 0.5; the quad is drawn
		// at the sheet's width and height, whatever the frame's own size.
		Rect frame = frame(frameIndex);
		drawQuad(gl, texture, 0, 0, width, height, frame.left / (float) imageWidth, frame.top / (float) imageHeight,
				frame.right / (float) imageWidth, frame.bottom / (float) imageHeight);
	}
}

/*
 * Holds one drawn image's place, size, scale, rotation, color and blending, along with two trees.
 * Children share the parent's scene membership. Transform children copy the values that the
 * parent's transforms move: setTransformValue sets a value and calls follow on each transform
 * child, which sets it again through its own setTransformValue, so the copy passes down the chain.
 * Loading needs the GL context: the scene calls load on a frame, dispose queues unload for a later
 * frame, and surfaceLost forgets the texture so that it loads again. draw builds the matrix and
 * blending, then calls drawContent, which subclasses replace.
 */
package com.googlecode.quabedor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.graphics.RectF;

/**
 * An image drawn at a position in a scene, in game coordinates with y growing downward: its
 * top-left corner at x and y, its size, scale, rotation and color. Scale and rotation are about
 * their centers, given relative to the top-left corner, the sprite's center by default. Sprites
 * are loaded, updated and drawn by the game view's frame loop.
 */
public class QuabeDorSprite implements QuabeDorTransform.Target
{
	/**
	 * With no image, the sprite draws as a rectangle of its color.
	 */
	protected String image;
	/**
	 * z doesn't enter the matrix; draw translates by x and y only.
	 */
	protected float x, y, z;
	protected int width, height;
	protected float scaleX = 1, scaleY = 1;
	/**
	 * NaN means unset. The getters then use half the size, so the center follows changes of size.
	 */
	protected float scaleCenterX = Float.NaN, scaleCenterY = Float.NaN;
	protected float angle;
	/**
	 * The default axis turns the sprite within the screen's plane.
	 */
	protected float axisX = 0, axisY = 0, axisZ = 1;
	protected float rotationCenterX = Float.NaN, rotationCenterY = Float.NaN;
	protected float red = 1, green = 1, blue = 1, alpha = 1;
	protected int frameIndex;
	/**
	 * These factors are set in draw for each sprite and suit the premultiplied colors it uses.
	 */
	protected int blendSource = GL10.GL_ONE, blendDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
	protected boolean visible = true;
	protected boolean debug;

	/**
	 * Each flag decides whether follow copies that kind of value from the parent's transforms.
	 */
	protected boolean followParentTransformPosition = true;
	protected boolean followParentTransformRotation = true;
	protected boolean followParentTransformRotationCenter = true;
	protected boolean followParentTransformScale = true;
	protected boolean followParentTransformSize = true;
	protected boolean followParentTransformColor = true;
	protected boolean followParentTransformFrameIndex = true;

	/**
	 * A transform child added with its relative position moves by its parent's moves; any other
	 * one takes its parent's position.
	 */
	private boolean relativePosition;

	private final List<QuabeDorSprite> children = new CopyOnWriteArrayList<QuabeDorSprite>();
	private final List<QuabeDorSprite> transformChildren = new CopyOnWriteArrayList<QuabeDorSprite>();
	private final List<QuabeDorTransform> transforms = new CopyOnWriteArrayList<QuabeDorTransform>();

	/**
	 * Null until load, and again after unload or surfaceLost.
	 */
	protected QuabeDorTexture texture;
	private boolean loaded;
	private QuabeDorScene scene;
	/**
	 * Set by load; dispose uses it to queue the unload, then clears it.
	 */
	private QuabeDorGameView view;

	/**
	 * Four 2D points each, as direct buffers in native order for the GL pointers. They are reused
	 * on every draw.
	 */
	private final FloatBuffer vertices = floatBuffer(8);
	private final FloatBuffer texCoords = floatBuffer(8);

	protected static FloatBuffer floatBuffer(int size)
	{
		// Four bytes per float.
		return ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public String getImage()
	{
		return image;
	}

	/**
	 * The name that the load and unload events give: the image's.
	 */
	protected String getName()
	{
		return getImage();
	}

	/**
	 * Sets the image, named from the assets' Resources folder, and takes its size.
	 */
	public void setImage(Context context, String image)
	{
		// The size is read before any field changes. loaded becomes false so that the scene's next
		// frame loads the new texture.
		int[] size = QuabeDorTexture.readSize(context, image);
		this.image = image;
		width = size[0];
		height = size[1];
		loaded = false;
	}

	public float getX()
	{
		return x;
	}

	public void setX(float x)
	{
		this.x = x;
	}

	public float getY()
	{
		return y;
	}

	public void setY(float y)
	{
		this.y = y;
	}

	public float getZ()
	{
		return z;
	}

	public void setZ(float z)
	{
		this.z = z;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void move(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * The center uses the unscaled size, as setCenter does.
	 */
	public float getCenterX()
	{
		return x + width / 2f;
	}

	public float getCenterY()
	{
		return y + height / 2f;
	}

	/**
	 * Moves the sprite so that its center is at the point.
	 */
	public void setCenter(float centerX, float centerY)
	{
		x = centerX - width / 2f;
		y = centerY - height / 2f;
	}

	public float getScaleX()
	{
		return scaleX;
	}

	public void setScaleX(float scaleX)
	{
		this.scaleX = scaleX;
	}

	public float getScaleY()
	{
		return scaleY;
	}

	public void setScaleY(float scaleY)
	{
		this.scaleY = scaleY;
	}

	public float getScaleCenterX()
	{
		return Float.isNaN(scaleCenterX) ? width / 2f : scaleCenterX;
	}

	public float getScaleCenterY()
	{
		return Float.isNaN(scaleCenterY) ? height / 2f : scaleCenterY;
	}

	public void setScaleCenter(float centerX, float centerY)
	{
		scaleCenterX = centerX;
		scaleCenterY = centerY;
	}

	public float getAngle()
	{
		return angle;
	}

	public void setAngle(float angle)
	{
		this.angle = angle;
	}

	/**
	 * Rotates to the angle, in degrees, about the axis through the rotation center.
	 */
	public void rotate(float angle, float axisX, float axisY, float axisZ)
	{
		// Sets the angle; it doesn't add to it.
		this.angle = angle;
		this.axisX = axisX;
		this.axisY = axisY;
		this.axisZ = axisZ;
	}

	public float getRotationCenterX()
	{
		return Float.isNaN(rotationCenterX) ? width / 2f : rotationCenterX;
	}

	public float getRotationCenterY()
	{
		return Float.isNaN(rotationCenterY) ? height / 2f : rotationCenterY;
	}

	public void setRotationCenter(float centerX, float centerY)
	{
		rotationCenterX = centerX;
		rotationCenterY = centerY;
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

	public int getFrameIndex()
	{
		return frameIndex;
	}

	public void setFrameIndex(int frameIndex)
	{
		this.frameIndex = frameIndex;
	}

	public void blendFunc(int source, int destination)
	{
		blendSource = source;
		blendDestination = destination;
	}

	public void show()
	{
		visible = true;
	}

	public void hide()
	{
		visible = false;
	}

	public boolean getDebug()
	{
		return debug;
	}

	public void setDebug(boolean debug)
	{
		this.debug = debug;
	}

	public boolean getFollowParentTransformPosition()
	{
		return followParentTransformPosition;
	}

	public void setFollowParentTransformPosition(boolean follow)
	{
		followParentTransformPosition = follow;
	}

	public boolean getFollowParentTransformRotation()
	{
		return followParentTransformRotation;
	}

	public void setFollowParentTransformRotation(boolean follow)
	{
		followParentTransformRotation = follow;
	}

	public boolean getFollowParentTransformRotationCenter()
	{
		return followParentTransformRotationCenter;
	}

	public void setFollowParentTransformRotationCenter(boolean follow)
	{
		followParentTransformRotationCenter = follow;
	}

	public boolean getFollowParentTransformScale()
	{
		return followParentTransformScale;
	}

	public void setFollowParentTransformScale(boolean follow)
	{
		followParentTransformScale = follow;
	}

	public boolean getFollowParentTransformSize()
	{
		return followParentTransformSize;
	}

	public void setFollowParentTransformSize(boolean follow)
	{
		followParentTransformSize = follow;
	}

	public boolean getFollowParentTransformColor()
	{
		return followParentTransformColor;
	}

	public void setFollowParentTransformColor(boolean follow)
	{
		followParentTransformColor = follow;
	}

	public boolean getFollowParentTransformFrameIndex()
	{
		return followParentTransformFrameIndex;
	}

	public void setFollowParentTransformFrameIndex(boolean follow)
	{
		followParentTransformFrameIndex = follow;
	}

	/**
	 * A child is in its parent's scene while the parent is, and leaves and is disposed with it.
	 */
	public void addChild(QuabeDorSprite child)
	{
		// Adds without a duplicate check; scene.add does nothing for a sprite it already has.
		children.add(child);
		if (scene != null) {
			scene.add(child);
		}
	}

	public void removeChild(QuabeDorSprite child)
	{
		children.remove(child);
		if (scene != null) {
			scene.remove(child);
		}
	}

	List<QuabeDorSprite> getChildren()
	{
		return children;
	}

	/**
	 * A transform child follows the values that the parent's transforms move, as far as its
	 * followParentTransform flags allow.
	 */
	public void addTransformChild(QuabeDorSprite child, boolean relativePosition)
	{
		// The flag lives on the child, so adding it to a second parent changes it for the first
		// one too.
		child.relativePosition = relativePosition;
		transformChildren.add(child);
	}

	public void removeTransformChild(QuabeDorSprite child)
	{
		transformChildren.remove(child);
	}

	/**
	 * The rectangle that the sprite covers, scaled about its scale center; rotation is left out.
	 */
	public RectF getBounds()
	{
		// Scaling about the center moves the left edge: x 0, width 100, scale 2 and center 50 give
		// left -50 and right 150.
		float left = x + getScaleCenterX() * (1 - scaleX);
		float top = y + getScaleCenterY() * (1 - scaleY);
		RectF bounds = new RectF(left, top, left + width * scaleX, top + height * scaleY);
		// sort keeps the rectangle ordered when a scale is negative.
		bounds.sort();
		return bounds;
	}

	public boolean collidesWith(QuabeDorSprite other)
	{
		return RectF.intersects(getBounds(), other.getBounds());
	}

	public boolean contains(float pointX, float pointY)
	{
		return getBounds().contains(pointX, pointY);
	}

	public void transform(QuabeDorTransform transform)
	{
		QuabeDorTransform.restartIn(transforms, transform);
	}

	public void clearTransform(QuabeDorTransform transform)
	{
		transforms.remove(transform);
	}

	public void clearTransforms()
	{
		transforms.clear();
	}

	/**
	 * Leaves the scene, with the children; the next frame frees the texture.
	 */
	public void dispose()
	{
		// Children go first. scene.remove would remove them as well, but dispose also unloads
		// them.
		for (QuabeDorSprite child : children) {
			child.dispose();
		}
		if (scene != null) {
			scene.remove(this);
		}
		if (view != null) {
			// The lambda gets a local copy because view is cleared below, before the queued task
			// runs.
			final QuabeDorGameView loader = view;
			view.queueGLTask(gl -> unload(gl, loader));
			view = null;
		}
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	QuabeDorScene getScene()
	{
		return scene;
	}

	void setScene(QuabeDorScene scene)
	{
		this.scene = scene;
	}

	@Override
	public float getTransformValue(int index)
	{
		switch (index) {
		case QuabeDorTransform.X: return x;
		case QuabeDorTransform.Y: return y;
		case QuabeDorTransform.Z: return z;
		case QuabeDorTransform.WIDTH: return width;
		case QuabeDorTransform.HEIGHT: return height;
		case QuabeDorTransform.SCALE_X: return scaleX;
		case QuabeDorTransform.SCALE_Y: return scaleY;
		case QuabeDorTransform.ANGLE: return angle;
		case QuabeDorTransform.RED: return red;
		case QuabeDorTransform.GREEN: return green;
		case QuabeDorTransform.BLUE: return blue;
		case QuabeDorTransform.ALPHA: return alpha;
		case QuabeDorTransform.FRAME_INDEX: return getFrameIndex();
		default: return 0;
		}
	}

	/**
	 * Sets a value that a transform moves, and hands it on to the transform children that follow
	 * it.
	 */
	@Override
	public void setTransformValue(int index, float value)
	{
		// The change is taken before the field is set, for children that follow relatively. When a
		// parent's x goes from 10 to 15, a relative child at 40 moves to 45 and any other follower
		// to 15.
		float change = value - getTransformValue(index);
		switch (index) {
		case QuabeDorTransform.X: x = value; break;
		case QuabeDorTransform.Y: y = value; break;
		case QuabeDorTransform.Z: z = value; break;
		// Width and height are whole numbers, so a transform's value is rounded.
		case QuabeDorTransform.WIDTH: width = Math.round(value); break;
		case QuabeDorTransform.HEIGHT: height = Math.round(value); break;
		case QuabeDorTransform.SCALE_X: scaleX = value; break;
		case QuabeDorTransform.SCALE_Y: scaleY = value; break;
		case QuabeDorTransform.ANGLE: angle = value; break;
		case QuabeDorTransform.RED: red = value; break;
		case QuabeDorTransform.GREEN: green = value; break;
		case QuabeDorTransform.BLUE: blue = value; break;
		case QuabeDorTransform.ALPHA: alpha = value; break;
		// Goes through setFrameIndex, so a subclass's override applies.
		case QuabeDorTransform.FRAME_INDEX: setFrameIndex(Math.round(value)); break;
		case QuabeDorTransform.SCALE_CENTER_X: scaleCenterX = value; break;
		case QuabeDorTransform.SCALE_CENTER_Y: scaleCenterY = value; break;
		case QuabeDorTransform.ROTATE_CENTER_X: rotationCenterX = value; break;
		case QuabeDorTransform.ROTATE_CENTER_Y: rotationCenterY = value; break;
		case QuabeDorTransform.ROTATE_AXIS:
			// The value picks one of the axis constants and turns it into a unit axis.
			int axis = Math.round(value);
			rotate(angle, axis == QuabeDorTransform.AXIS_X ? 1 : 0, axis == QuabeDorTransform.AXIS_Y ? 1 : 0,
					axis == QuabeDorTransform.AXIS_Z ? 1 : 0);
			break;
		// An unknown index sets nothing and reaches no child.
		default: return;
		}
		for (QuabeDorSprite child : transformChildren) {
			child.follow(this, index, value, change);
		}
	}

	private void follow(QuabeDorSprite parent, int index, float value, float change)
	{
		switch (index) {
		case QuabeDorTransform.X:
		case QuabeDorTransform.Y:
		case QuabeDorTransform.Z:
			if (followParentTransformPosition) {
				// A relative child adds the parent's change; any other follower takes the parent's
				// value.
				setTransformValue(index, relativePosition ? getTransformValue(index) + change : value);
			}
			break;
		case QuabeDorTransform.ANGLE:
			if (followParentTransformRotation) {
				axisX = parent.axisX;
				axisY = parent.axisY;
				axisZ = parent.axisZ;
				if (followParentTransformRotationCenter) {
					// Turns about the parent's rotation center.
					setRotationCenter(parent.x + parent.getRotationCenterX() - x, parent.y + parent.getRotationCenterY() - y);
				}
				setTransformValue(index, value);
			}
			break;
		case QuabeDorTransform.WIDTH:
		case QuabeDorTransform.HEIGHT:
			if (followParentTransformSize) {
				// Size copies the absolute value even for a relative child.
				setTransformValue(index, value);
			}
			break;
		case QuabeDorTransform.SCALE_X:
		case QuabeDorTransform.SCALE_Y:
			if (followParentTransformScale) {
				setTransformValue(index, value);
			}
			break;
		case QuabeDorTransform.RED:
		case QuabeDorTransform.GREEN:
		case QuabeDorTransform.BLUE:
		case QuabeDorTransform.ALPHA:
			if (followParentTransformColor) {
				setTransformValue(index, value);
			}
			break;
		case QuabeDorTransform.FRAME_INDEX:
			if (followParentTransformFrameIndex) {
				setTransformValue(index, value);
			}
			break;
		case QuabeDorTransform.ROTATE_CENTER_X:
		case QuabeDorTransform.ROTATE_CENTER_Y:
			if (followParentTransformRotationCenter) {
				setRotationCenter(parent.x + parent.getRotationCenterX() - x, parent.y + parent.getRotationCenterY() - y);
			}
			break;
		}
	}

	/**
	 * Loads the sprite's texture through the game view's cache; the listener hears the load.
	 */
	protected void load(GL10 gl, QuabeDorGameView view)
	{
		QuabeDorTexture previous = texture;
		// The new texture is retained before the previous one is released.
		texture = image == null ? null : view.retainTexture(gl, image);
		if (previous != null) {
			view.releaseTexture(gl, previous);
		}
		// Remembered so that dispose can queue the unload.
		this.view = view;
		loaded = true;
		if (view.getListener() != null) {
			view.getListener().onLoadSprite(getName());
		}
	}

	/**
	 * Frees the texture; the listener hears the unload.
	 */
	protected void unload(GL10 gl, QuabeDorGameView view)
	{
		if (texture != null) {
			view.releaseTexture(gl, texture);
			texture = null;
		}
		loaded = false;
		if (view.getListener() != null) {
			view.getListener().onUnloadSprite(getName());
		}
	}

	/**
	 * Forgets the texture that a lost surface took with it, to load it again.
	 */
	void surfaceLost()
	{
		texture = null;
		loaded = false;
	}

	/**
	 * The frame's work at now, in milliseconds: the transforms move on.
	 */
	protected void onFrame(long now, SpriteEventListener listener)
	{
		// The sprite's own transforms only; the scene calls this once per frame.
		QuabeDorTransform.updateAll(transforms, this, now, listener);
	}

	/**
	 * Draws the sprite, its color multiplied by the scene's.
	 */
	public void draw(GL10 gl, float sceneRed, float sceneGreen, float sceneBlue, float sceneAlpha)
	{
		// A hidden sprite, or one whose image isn't loaded yet, draws nothing. A sprite with no
		// image draws untextured.
		if (!visible || (image != null && texture == null)) {
			return;
		}
		// Push and pop keep this sprite's matrix from reaching the next sprite.
		gl.glPushMatrix();
		// The GL matrix applies to vertices in reverse: they are scaled about the scale center,
		// then turned about the rotation center, then placed at x and y.
		gl.glTranslatef(x, y, 0);
		if (angle != 0) {
			gl.glTranslatef(getRotationCenterX(), getRotationCenterY(), 0);
			gl.glRotatef(angle, axisX, axisY, axisZ);
			gl.glTranslatef(-getRotationCenterX(), -getRotationCenterY(), 0);
		}
		if (scaleX != 1 || scaleY != 1) {
			gl.glTranslatef(getScaleCenterX(), getScaleCenterY(), 0);
			gl.glScalef(scaleX, scaleY, 1);
			gl.glTranslatef(-getScaleCenterX(), -getScaleCenterY(), 0);
		}
		// Textures hold premultiplied colors, so the color is premultiplied too.
		float a = alpha * sceneAlpha;
		gl.glColor4f(red * sceneRed * a, green * sceneGreen * a, blue * sceneBlue * a, a);
		// The blend is set for every sprite, since each sprite can have its own.
		gl.glBlendFunc(blendSource, blendDestination);
		drawContent(gl);
		if (debug) {
			// Outlines the sprite in red.
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glColor4f(1, 0, 0, 1);
			vertices.clear();
			vertices.put(new float[] { 0, 0, 0, height, width, height, width, 0 }).position(0);
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
			gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, 4);
		}
		gl.glPopMatrix();
	}

	/**
	 * Draws what the sprite shows, within its own coordinates: the whole image at its size.
	 */
	protected void drawContent(GL10 gl)
	{
		// Texture fractions 0 to 1 cover the whole image.
		drawQuad(gl, texture, 0, 0, width, height, 0, 0, 1, 1);
	}

	/**
	 * Draws a rectangle with the part of the texture from u0, v0 to u1, v1, given as fractions of
	 * the image; with no texture, a rectangle of the color.
	 */
	protected void drawQuad(GL10 gl, QuabeDorTexture texture, float left, float top, float quadWidth, float quadHeight,
			float u0, float v0, float u1, float v1)
	{
		if (texture == null) {
			gl.glDisable(GL10.GL_TEXTURE_2D);
		} else {
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.getTextureName());
			// Fractions of the image become texture coordinates through the texture's maxU and
			// maxV.
			u0 *= texture.getMaxU();
			u1 *= texture.getMaxU();
			v0 *= texture.getMaxV();
			v1 *= texture.getMaxV();
		}
		// A strip in the order top-left, bottom-left, top-right, bottom-right.
		putQuad(left, top, quadWidth, quadHeight, u0, v0, u1, v1);
		// Both arrays are enabled on every call, the texture coordinates even when there is no
		// texture.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	private void putQuad(float left, float top, float quadWidth, float quadHeight, float u0, float v0, float u1, float v1)
	{
		float right = left + quadWidth, bottom = top + quadHeight;
		vertices.clear();
		vertices.put(new float[] { left, top, left, bottom, right, top, right, bottom }).position(0);
		texCoords.clear();
		// The texture coordinates follow the same corner order as the vertices.
		texCoords.put(new float[] { u0, v0, u0, v1, u1, v0, u1, v1 }).position(0);
	}
}

/*
 * Stand-in for the device's OpenGL ES driver, which Robolectric doesn't have: a GL10 that takes
 * every call and records it. It draws nothing; glGenTextures hands out new texture names and
 * every other call that returns a value returns zero.
 */
package opengles;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class StandInGL10 implements InvocationHandler
{
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);

	private final ArrayList<String> names = new ArrayList<String>();
	private final ArrayList<Object[]> arguments = new ArrayList<Object[]>();
	private int lastTexture;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
	{
		names.add(method.getName());
		Object[] recorded = args == null ? new Object[0] : args.clone();
		for (int i = 0; i < recorded.length; i++) {
			// An array is read at the call, as a driver would.
			if (recorded[i] instanceof float[]) {
				recorded[i] = ((float[]) recorded[i]).clone();
			}
		}
		arguments.add(recorded);
		if (method.getName().equals("glGenTextures")) {
			int[] textures = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				// Names only count up, and glDeleteTextures frees none, so no name is handed out
				// twice; a GL driver may hand out a deleted name again.
				textures[(Integer) args[2] + i] = ++lastTexture;
			}
		}
		Class<?> type = method.getReturnType();
		if (type == int.class) {
			return 0;
		} else if (type == boolean.class) {
			return false;
		}
		return null;
	}

	public int getCallCount()
	{
		return names.size();
	}

	/**
	 * The arguments of each call of the method, in order.
	 */
	public List<Object[]> calls(String method)
	{
		List<Object[]> result = new ArrayList<Object[]>();
		for (int i = 0; i < names.size(); i++) {
			if (names.get(i).equals(method)) {
				result.add(arguments.get(i));
			}
		}
		return result;
	}
}

package com.googlecode.quabedor;

import com.googlecode.quabedor.proxy.GameViewProxyPrototype;
import com.googlecode.quabedor.proxy.MapSpriteProxyPrototype;
import com.googlecode.quabedor.proxy.ParticlesProxyPrototype;
import com.googlecode.quabedor.proxy.SceneProxyPrototype;
import com.googlecode.quabedor.proxy.SpriteProxyPrototype;
import com.googlecode.quabedor.proxy.SpriteSheetProxyPrototype;
import com.googlecode.quabedor.proxy.TextSpriteProxyPrototype;
import com.googlecode.quabedor.proxy.TransformProxyPrototype;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

/**
 * This class is auto-generated. Do not edit.
 *
 */
public class quicktigame2dmoduleandroidGeneratedBindings {
	public static void init() {
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.TransformProxy", TransformProxyPrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.SceneProxy", SceneProxyPrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.QuabedorModule", QuabedorModulePrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.ParticlesProxy", ParticlesProxyPrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.SpriteProxy", SpriteProxyPrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.TextSpriteProxy", TextSpriteProxyPrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.MapSpriteProxy", MapSpriteProxyPrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.SpriteSheetProxy", SpriteSheetProxyPrototype.class);
		KrollBindings.addExternalBinding("com.googlecode.quabedor.proxy.GameViewProxy", GameViewProxyPrototype.class);
	}
}

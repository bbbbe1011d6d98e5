/*
 * Script-facing proxy for a particle sprite: it keeps all sprite proxy behavior and only supplies
 * a QuabeDorParticles instance as the wrapped sprite.
 */
package com.googlecode.quabedor.proxy;

import com.googlecode.quabedor.QuabeDorParticles;

import org.appcelerator.kroll.KrollDict;

public class ParticlesProxy extends SpriteProxy {
    public ParticlesProxy() {
        super();
        sprite = new QuabeDorParticles();
    }

    @Override
    public void handleCreationDict(KrollDict options) {
        super.handleCreationDict(options);
    }
}

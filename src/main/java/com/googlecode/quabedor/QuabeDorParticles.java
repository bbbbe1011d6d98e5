package com.googlecode.quabedor;
public class QuabeDorParticles extends QuabeDorSprite {}

package app.ui.support;

import t1.c0_2;

public abstract class DefaultLocalHolder {
    public static final c0_2 localValue;

	static {
		// Created once when the class loads. It differs from AlternateLocalHolder only in its
		// default factory.
		localValue = new c0_2(UuidSupplier.EMPTY_FACTORY_A);
	}
}

// Stand-in for the Gensee SDK's State (1 = publishing).
package com.gensee.routine;

public class State {
	private final byte value;

	public State(byte value) {
		this.value = value;
	}

	public byte getValue() {
		return value;
	}
}

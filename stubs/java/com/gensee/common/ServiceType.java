// Stand-in for the Gensee SDK's ServiceType.
package com.gensee.common;

public enum ServiceType {
	ST_CASTLINE
}

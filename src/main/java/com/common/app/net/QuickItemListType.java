/*
 * Gives Gson the full ArrayList of HomeQuickItem type, which erasure would otherwise lose.
 */
package com.common.app.net;

import com.common.app.entity.HomeQuickItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class QuickItemListType extends TypeToken<ArrayList<HomeQuickItem>> {};

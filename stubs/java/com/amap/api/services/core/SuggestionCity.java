// Stand-in for the AMap search SDK's com.amap.api.services.core.SuggestionCity (a city AMap proposes
// when a keyword finds nothing in the asked city). The stand-in's place list lies in one city, so
// it proposes none; the app only reads the list's size.
package com.amap.api.services.core;

public class SuggestionCity {
}

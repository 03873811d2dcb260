// Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves: a place on the globe
// (the app only passes it around).
package com.avos.avoscloud;

public class AVGeoPoint {
}

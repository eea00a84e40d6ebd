package app.fragments;

import app.coroutine.f0_2;

public final class MapFragmentCallback implements g4.a_2.b_2 {
    public final MapFragment fragment;

    public MapFragmentCallback(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override // g4.a_2.b_2
    public final void a() {
        MapFragment mapFragment = this.fragment;
        int i = MapFragment.NO_FLAGS;
        f0_2.m(mapFragment, "this$0");
        mapFragment.setupViews();
    }
}

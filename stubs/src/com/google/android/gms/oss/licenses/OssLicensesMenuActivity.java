// Stand-in for play-services-oss-licenses (not served by Maven Central): the screen that lists the
// open-source libraries the app is built with.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class OssLicensesMenuActivity extends Activity {
    /**
     * This is a fixed list, and tapping an entry opens nothing, whereas the real screen lists the
     * app's bundled license data and shows each text.
     */
    static final String[] LIBRARIES = {
        "AndroidX", "Material Components", "Kotlin", "kotlinx.coroutines", "Dagger / Hilt",
        "OkHttp", "Retrofit", "Moshi", "Gson", "Glide", "ZXing"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(list);
    }
}

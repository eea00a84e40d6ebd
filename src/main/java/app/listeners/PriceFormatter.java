package app.listeners;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.Collection;

import belvotix.a0_2;

import ru.torrodex.mobileapp.domain.models.Price;

import te.l_2;

import wb.q_2;

public final class PriceFormatter implements re.a_2.c_2 {
    public static final PriceFormatter INSTANCE = new PriceFormatter();

    @Override
    public Iterable a(Object descriptor) {
        Collection<a0_2> supertypes = ((vc.e_2) descriptor).q().t();
        return l_2.k0(l_2.r0(q_2.m0(supertypes), hd.q_2.q));
    }

    /**
     * The lookup always goes through the application context.
     */
    public static final Object getComponent(Context context, Class cls) {
        return bb.a_2.p(c.c_2.f(context.getApplicationContext()), cls);
    }

    /**
     * A 0 percent discount gives an empty label, and 15 gives "-15%".
     */
    public static final String getDiscountLabel(Price price) {
        if (price.getDiscountPercent() == 0) {
            return "";
        }
        return "-" + price.getDiscountPercent() + "%";
    }

    public static final String getOldPriceText(Price price) {
        boolean z;
        // The pattern drops the fraction and groups thousands. For example, 1234.4 gives "1,234"
        // followed by the currency, and the separator depends on the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        // A zero old price gives an empty string instead of "0".
        if (price.getOldPrice() == 0.0f) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return "";
        }
        return decimalFormat.format(Float.valueOf(price.getOldPrice())) + " " + price.getCurrency();
    }

    public static final String getPriceText(Price price) {
        boolean z;
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        // A zero price gives an empty string, so the caller cannot tell a free item from a missing
        // price.
        if (price.getPrice() == 0.0f) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return "";
        }
        return decimalFormat.format(Float.valueOf(price.getPrice())) + " " + price.getCurrency();
    }
}

/*
 * Converts network-layer cart, availability, mini-cart, gift card and payment models into domain
 * models, and builds request objects for the opposite direction, putting empty strings, zeros and
 * false in place of absent fields. Cart and mini-cart conversion send their totals through
 * toMiniCheque, which relies on toDiscounts and toBonuses; payment conversion sends its total
 * through toOrderMiniCheque$default instead. Alongside these are standalone static helpers for
 * coroutine result states, delays and undispatched starts, Kotlin type and descriptor lookups,
 * reflective accessibility, integer progression bounds and binding a menu row view. None of the
 * static methods reads or writes a field of the class, so they can be called in any order.
 */
package app.cart.mapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping;
import kotlin.reflect.jvm.internal.calls.Caller;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.JobSupportKt;
import kotlin.reflect.jvm.internal.impl.utils.SmartSet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import ru.torrodex.mobileapp.databinding.MenuItemBinding;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import status.DataEventStatus;
import flow.StackFrameContinuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations;
import app.listeners.ClickActionHandler;
import app.catalog.ui.ProductFiltersCallback;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap;
import kotlin.reflect.KCallable;
import kotlin.reflect.KFunction;
import kotlin.reflect.KMutableProperty;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.ReflectJvmMapping;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.Result;
import kotlin.Unit;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents;
import kotlin.text.StringsKt;
import kotlin.text.CharsKt;
import kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import kotlin.NoWhenBranchMatchedException;

import ru.torrodex.mobileapp.data.models.AddToCartRequestParams;
import ru.torrodex.mobileapp.data.models.AttributeValue;
import ru.torrodex.mobileapp.data.models.BonusesInfo;
import ru.torrodex.mobileapp.data.models.CartAvailabilityMeta;
import ru.torrodex.mobileapp.data.models.CartData;
import ru.torrodex.mobileapp.data.models.CartDiscountData;
import ru.torrodex.mobileapp.data.models.CartItem;
import ru.torrodex.mobileapp.data.models.CartItemData;
import ru.torrodex.mobileapp.data.models.CartProductAvailableData;
import ru.torrodex.mobileapp.data.models.CartProductData;
import ru.torrodex.mobileapp.data.models.CartTotal;
import ru.torrodex.mobileapp.data.models.DeleteCartItemsRequestParams;
import ru.torrodex.mobileapp.data.models.GiftCardInfo;
import ru.torrodex.mobileapp.data.models.MediaFormat;
import ru.torrodex.mobileapp.data.models.MiniCartProductData;
import ru.torrodex.mobileapp.data.models.Notification;
import ru.torrodex.mobileapp.data.models.OnlinePaymentRequestParams;
import ru.torrodex.mobileapp.data.models.OrderTotal;
import ru.torrodex.mobileapp.data.models.PaymentItem;
import ru.torrodex.mobileapp.data.models.Price;
import ru.torrodex.mobileapp.data.models.ProductAttribute;
import ru.torrodex.mobileapp.data.models.SmallCartData;
import ru.torrodex.mobileapp.data.models.UpdateCartItemsRequestParams;
import ru.torrodex.mobileapp.domain.models.cart.AddToCartParams;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.domain.models.cart.CartAvailability;
import ru.torrodex.mobileapp.domain.models.cart.DeleteCartItemsParams;
import ru.torrodex.mobileapp.domain.models.cart.MiniCart;
import ru.torrodex.mobileapp.domain.models.cart.MiniCheque;
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams;
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem;
import ru.torrodex.mobileapp.domain.models.payments.GiftCardData;
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParamsGiftCards;
import ru.torrodex.mobileapp.domain.models.payments.PaymentsData;

/**
 * Every working method is static and takes its input as the first parameter; INSTANCE exists only
 * so the class can also serve as a raw Supplier through get.
 */
public final class CartMapper implements Supplier {
    public static final CartMapper INSTANCE = new CartMapper();

    /**
     * A supplier that returns another supplier, which in turn returns null; get unwraps both
     * levels, so it yields null.
     */
    private final Supplier supplier = () -> (Supplier) () -> null;

    /**
     * Copies the cart id, items, promocode, totals and notifications into a Cart. Missing strings
     * become "", missing lists become the shared immutable EmptyList, and a missing total becomes
     * a default MiniCheque.
     */
    public static final Cart toCart(CartData cartData) {
        Intrinsics.checkNotNullParameter(cartData, "<this>");
        String id = cartData.getId();
        if (id == null) {
            id = "";
        }
        String str = id;
        Iterable items = cartData.getItems();
        List cartItems;
        if (items != null) {
            // collectionSizeOrDefault presizes the list to the source's size when the source is a
            // Collection, and to 10 otherwise.
            cartItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (CartItem item : (Iterable<CartItem>) items) {
                cartItems.add(CartMapper.toCartItem(item));
            }
        } else {
            cartItems = EmptyList.INSTANCE;
        }
        String promocode = cartData.getPromocode();
        if (promocode == null) {
            promocode = "";
        }
        CartTotal total = cartData.getTotal();
        // The raw, possibly null promocode is passed on, and toMiniCheque turns null into "", so
        // the cheque always holds a non-null promocode.
        MiniCheque miniCheque = total != null ? CartMapper.toMiniCheque(total, cartData.getPromocode()) : new MiniCheque();
        Iterable notifications = cartData.getNotifications();
        List messages;
        if (notifications != null) {
            ArrayList notificationTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notifications, 10));
            for (Notification notification : (Iterable<Notification>) notifications) {
                // Each notification becomes one line, for example title "Sale" and text "Ends
                // today" give "Sale - Ends today"; Java string concatenation writes a null title
                // or text as "null".
                notificationTexts.add(notification.getTitle() + " - " + notification.getText());
            }
            messages = notificationTexts;
        } else {
            messages = EmptyList.INSTANCE;
        }
        return new Cart(str, cartItems, promocode, miniCheque, messages);
    }

    /**
     * Copies the three bonus counters into MiniCheque.Bonuses, with 0 for any that are null. The
     * argument itself is not null-checked here, so callers test it first.
     */
    public static final MiniCheque.Bonuses toBonuses(BonusesInfo bonusesInfo) {
        Long availableToSpent = bonusesInfo.getAvailableToSpent();
        Long spentForOrder = bonusesInfo.getSpentForOrder();
        Long earnedForOrder = bonusesInfo.getEarnedForOrder();
        return new MiniCheque.Bonuses(availableToSpent != null ? availableToSpent.longValue() : 0L, spentForOrder != null ? spentForOrder.longValue() : 0L, earnedForOrder != null ? earnedForOrder.longValue() : 0L);
    }

    /**
     * Builds one display entry per discount, carrying its id, name and a formatted amount with the
     * currency symbol appended. The result has as many entries as the input, in the same order.
     */
    public static final List<MiniCheque.Discount> toDiscounts(List<CartDiscountData> discounts, String currencySymbol) {
        ArrayList<MiniCheque.Discount> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(discounts, 10));
        for (CartDiscountData discount : discounts) {
            // A new formatter is made for each discount, so no formatter instance is shared
            // between calls or threads. The "#,###" pattern drops the fractional part and groups
            // thousands using the default locale's separator.
            DecimalFormat formatter = new DecimalFormat("#,###");
            String id = discount.getId();
            String text = "";
            if (id == null) {
                id = "";
            }
            String name = discount.getName();
            if (name == null) {
                name = "";
            }
            Number discountAmount = discount.getDiscountAmount();
            if (discountAmount != null) {
                // In an English locale, an amount of 1234.0 with currency "$" becomes "1,234 $".
                String amountText = formatter.format(Float.valueOf(discountAmount.floatValue())) + " " + currencySymbol;
                // drop trailing whitespace
                int end = amountText.length();
                // When the currency is "", the text ends in the separating space, for example
                // "1,234 "; this loop trims it back to "1,234".
                while (end > 0 && CharsKt.isWhitespace(amountText.charAt(end - 1))) {
                    end--;
                }
                // A discount with a null amount keeps the empty text set above.
                text = amountText.subSequence(0, end).toString();
            }
            result.add(new MiniCheque.Discount(id, name, text));
        }
        return result;
    }

    /**
     * Each domain product becomes a request entry holding a boxed product id and quantity, in the
     * same order as the input.
     */
    public static final AddToCartRequestParams toAddToCartRequestParams(AddToCartParams addToCartParams) {
        Intrinsics.checkNotNullParameter(addToCartParams, "<this>");
        Iterable cartItems = addToCartParams.getCartItems();
        ArrayList<CartProductData> products = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cartItems, 10));
        for (AddToCartParams.CartProductData product : (Iterable<AddToCartParams.CartProductData>) cartItems) {
            products.add(new CartProductData(Integer.valueOf(product.getProductId()), Integer.valueOf(product.getQuantity())));
        }
        return new AddToCartRequestParams(products);
    }

    /**
     * The id list is handed to the request as-is, without copying or filtering.
     */
    public static final DeleteCartItemsRequestParams toDeleteCartItemsRequestParams(DeleteCartItemsParams deleteCartItemsParams) {
        Intrinsics.checkNotNullParameter(deleteCartItemsParams, "<this>");
        return new DeleteCartItemsRequestParams(deleteCartItemsParams.getCartItemsIds());
    }

    /**
     * A null gift-card list stays null in the request instead of becoming an empty list, so the
     * request can tell "no gift cards sent" apart from "an empty list sent".
     */
    public static final OnlinePaymentRequestParams toOnlinePaymentRequestParams(ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParams requestParams) {
        Intrinsics.checkNotNullParameter(requestParams, "<this>");
        Iterable giftCards = requestParams.getGiftCards();
        ArrayList<GiftCardInfo> giftCardInfos;
        if (giftCards != null) {
            giftCardInfos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(giftCards, 10));
            for (OnlinePaymentRequestParamsGiftCards giftCard : (Iterable<OnlinePaymentRequestParamsGiftCards>) giftCards) {
                // The fields are passed in the order online payment id, number, sum, pin, which
                // must match the GiftCardInfo constructor.
                giftCardInfos.add(new GiftCardInfo(giftCard.getOnlinePaymentId(), giftCard.getNumber(), giftCard.getSum(), giftCard.getPin()));
            }
        } else {
            giftCardInfos = null;
        }
        return new OnlinePaymentRequestParams(requestParams.getOnlinePaymentId(), giftCardInfos);
    }

    /**
     * Each update becomes a CartItemData holding the boxed cart item id and new quantity.
     */
    public static final UpdateCartItemsRequestParams toUpdateCartItemsRequestParams(UpdateCartItemsParams updateCartItemsParams) {
        Intrinsics.checkNotNullParameter(updateCartItemsParams, "<this>");
        Iterable cartItems = updateCartItemsParams.getCartItems();
        ArrayList<CartItemData> itemData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cartItems, 10));
        for (UpdateCartItemsParams.CartItemUpdateData update : (Iterable<UpdateCartItemsParams.CartItemUpdateData>) cartItems) {
            itemData.add(new CartItemData(Integer.valueOf(update.getId()), Integer.valueOf(update.getQuantity())));
        }
        return new UpdateCartItemsRequestParams(itemData);
    }

    /**
     * Converts per-product availability plus cart-wide meta limits. Missing ids become "", missing
     * counts become 0 and missing flags become false, so a response with no meta yields the meta
     * values (false, 0, 0).
     */
    public static final CartAvailability toCartAvailability(ru.torrodex.mobileapp.data.models.CartAvailability cartAvailability) {
        Intrinsics.checkNotNullParameter(cartAvailability, "<this>");
        Iterable items = cartAvailability.getItems();
        // Stays 0 unless the meta block carries a max available quantity (checked further down).
        int maxQuantity = 0;
        List list;
        if (items != null) {
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (CartProductAvailableData productData : (Iterable<CartProductAvailableData>) items) {
                String productId = productData.getProductId();
                if (productId == null) {
                    productId = "";
                }
                Integer regionQuantity = productData.getRegionQuantity();
                int regionQuantityValue = regionQuantity != null ? regionQuantity.intValue() : 0;
                Boolean available = productData.getAvailable();
                boolean isAvailable = available != null ? available.booleanValue() : false;
                Boolean quantityExceeded = productData.getQuantityExceeded();
                boolean isQuantityExceeded = quantityExceeded != null ? quantityExceeded.booleanValue() : false;
                list.add(new CartAvailability.CartProductAvailableData(productId, regionQuantityValue, isAvailable, isQuantityExceeded));
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        CartAvailabilityMeta meta = cartAvailability.getMeta();
        Boolean priceExceeded;
        boolean priceExceededValue;
        // When either the meta block or its priceExceeded flag is null, the value falls back to
        // false.
        if (meta != null && (priceExceeded = meta.getPriceExceeded()) != null) {
            priceExceededValue = priceExceeded;
        } else {
            priceExceededValue = false;
        }
        CartAvailabilityMeta meta2 = cartAvailability.getMeta();
        Integer maxAvailablePrice;
        int maxAvailablePriceValue;
        // The same null-safe pattern as above; a missing limit becomes 0.
        if (meta2 != null && (maxAvailablePrice = meta2.getMaxAvailablePrice()) != null) {
            maxAvailablePriceValue = maxAvailablePrice;
        } else {
            maxAvailablePriceValue = 0;
        }
        CartAvailabilityMeta meta3 = cartAvailability.getMeta();
        if (meta3 != null) {
            Integer maxAvailableQuantity = meta3.getMaxAvailableQuantity();
            if (maxAvailableQuantity != null) {
                maxQuantity = maxAvailableQuantity;
            }
        }
        CartAvailability.CartAvailabilityMeta cartAvailabilityMeta = new CartAvailability.CartAvailabilityMeta(priceExceededValue, maxAvailablePriceValue, maxQuantity);
        return new CartAvailability(list, cartAvailabilityMeta);
    }

    /**
     * Converts the compact cart summary. Items with a null quantity or cart item id get 0, and the
     * totals go through toMiniCheque with a null promocode, so the cheque's promocode becomes "".
     */
    public static final MiniCart toMiniCart(SmallCartData smallCartData) {
        Intrinsics.checkNotNullParameter(smallCartData, "<this>");
        Iterable items = smallCartData.getItems();
        List list;
        if (items != null) {
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (MiniCartProductData productData : (Iterable<MiniCartProductData>) items) {
                String productId = productData.getProductId();
                if (productId == null) {
                    productId = "";
                }
                Integer quantityValue = productData.getQuantity();
                int quantity = quantityValue != null ? quantityValue.intValue() : 0;
                Integer cartItemId = productData.getCartItemId();
                list.add(new MiniCart.Item(productId, quantity, cartItemId != null ? cartItemId.intValue() : 0));
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        CartTotal total = smallCartData.getTotal();
        // A missing total yields a default MiniCheque rather than null, which differs from
        // toPaymentsData.
        MiniCheque miniCheque = total != null ? CartMapper.toMiniCheque(total, null) : new MiniCheque();
        return new MiniCart(list, miniCheque);
    }

    /**
     * Copies id, code, number and balance into the domain gift card, with "" for each null. The
     * last two constructor arguments are fixed at 0 and "".
     */
    public static final GiftCardData toGiftCardData(ru.torrodex.mobileapp.data.models.GiftCardData giftCardData) {
        Intrinsics.checkNotNullParameter(giftCardData, "<this>");
        String id = giftCardData.getId();
        // Despite its name, this variable ends up holding the card number (or ""), while code2
        // holds the card code; they are passed in the order id, code2, code, balance.
        String code = "";
        if (id == null) {
            id = "";
        }
        String code2 = giftCardData.getCode();
        if (code2 == null) {
            code2 = "";
        }
        String number = giftCardData.getNumber();
        if (number != null) {
            code = number;
        }
        String balance = giftCardData.getBalance();
        if (balance == null) {
            balance = "";
        }
        return new GiftCardData(id, code2, code, balance, 0, "");
    }

    /**
     * Converts the list of payment methods, defaulting every string to "" and every flag to false.
     * The order total is attached as a MiniCheque only when one is present.
     */
    public static final PaymentsData toPaymentsData(ru.torrodex.mobileapp.data.models.PaymentsData paymentsData) {
        Intrinsics.checkNotNullParameter(paymentsData, "<this>");
        Iterable payments = paymentsData.getPayments();
        List paymentItems;
        if (payments != null) {
            paymentItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(payments, 10));
            for (PaymentItem payment : (Iterable<PaymentItem>) payments) {
                String id = payment.getId();
                if (id == null) {
                    id = "";
                }
                String code = payment.getCode();
                if (code == null) {
                    code = "";
                }
                String name = payment.getName();
                if (name == null) {
                    name = "";
                }
                String description = payment.getDescription();
                if (description == null) {
                    description = "";
                }
                Boolean disabledValue = payment.getDisabled();
                boolean disabled = disabledValue != null ? disabledValue.booleanValue() : false;
                Boolean selectedValue = payment.getSelected();
                boolean selected = selectedValue != null ? selectedValue.booleanValue() : false;
                Boolean isGiftCardPayment = payment.isGiftCardPayment();
                boolean booleanValue = isGiftCardPayment != null ? isGiftCardPayment.booleanValue() : false;
                String onlinePaymentId = payment.getOnlinePaymentId();
                paymentItems.add(new ru.torrodex.mobileapp.domain.models.payments.PaymentItem(id, code, name, description, disabled, selected, booleanValue, onlinePaymentId == null ? "" : onlinePaymentId));
            }
        } else {
            paymentItems = EmptyList.INSTANCE;
        }
        OrderTotal total = paymentsData.getTotal();
        // A missing total leaves the cheque null; callers must handle a null cheque here, unlike
        // in toCart and toMiniCart.
        MiniCheque orderMiniCheque = total != null ? CartMapper.toOrderMiniCheque$default(total, null, 1) : null;
        return new PaymentsData(paymentItems, orderMiniCheque);
    }

    /**
     * Builds a MiniCheque from an order total: price, discounts, quantity, weight and measure,
     * bonuses and the delivery code, name and price, each defaulted when null. The last three
     * string slots are set to "".
     */
    public static MiniCheque toOrderMiniCheque$default(OrderTotal orderTotal, String promocode, int defaultsMask) {
        Intrinsics.checkNotNullParameter(orderTotal, "<this>");
        Price price = orderTotal.getPrice();
        ru.torrodex.mobileapp.domain.models.Price domainPrice = price != null ? DataEventStatus.toDomainPrice(price)
                : new ru.torrodex.mobileapp.domain.models.Price();
        List<CartDiscountData> discountData = orderTotal.getDiscounts();
        List discounts;
        if (discountData != null) {
            Price totalPrice = orderTotal.getPrice();
            String currency;
            // The currency symbol used for discount texts is taken from the same price, or "" when
            // there is none. That empty value is why toDiscounts trims the trailing space.
            if (totalPrice == null || (currency = totalPrice.getCurrency()) == null) {
                currency = "";
            }
            discounts = CartMapper.toDiscounts(discountData, currency);
        } else {
            discounts = EmptyList.INSTANCE;
        }
        Integer quantityValue = orderTotal.getQuantity();
        int quantity = quantityValue != null ? quantityValue.intValue() : 0;
        Float weightValue = orderTotal.getWeight();
        float weight = weightValue != null ? weightValue.floatValue() : 0.0f;
        String measure = orderTotal.getMeasure();
        if (measure == null) {
            measure = "";
        }
        BonusesInfo bonusesInfo = orderTotal.getBonuses();
        MiniCheque.Bonuses bonuses = bonusesInfo != null ? CartMapper.toBonuses(bonusesInfo) : new MiniCheque.Bonuses();
        String deliveryCode = orderTotal.getDeliveryCode();
        if (deliveryCode == null) {
            deliveryCode = "";
        }
        String deliveryName = orderTotal.getDeliveryName();
        if (deliveryName == null) {
            deliveryName = "";
        }
        Float deliveryPriceValue = orderTotal.getDeliveryPrice();
        float deliveryPrice = deliveryPriceValue != null ? deliveryPriceValue.floatValue() : 0.0f;
        // Unlike toMiniCheque, this fills the three delivery slots and leaves the final promocode
        // slot "".
        return new MiniCheque(domainPrice, quantity, discounts, weight, measure, bonuses, deliveryCode, deliveryName, deliveryPrice, "", "", "");
    }

    /**
     * Builds a MiniCheque from cart totals. It fills the same price, discount, quantity, weight,
     * measure and bonus slots as the order variant, leaves the delivery slots at "", "" and 0.0f,
     * and puts the promocode in the final slot.
     */
    public static final MiniCheque toMiniCheque(CartTotal cartTotal, String promocode) {
        Intrinsics.checkNotNullParameter(cartTotal, "<this>");
        Price price = cartTotal.getPrice();
        ru.torrodex.mobileapp.domain.models.Price domainPrice = price != null ? DataEventStatus.toDomainPrice(price)
                : new ru.torrodex.mobileapp.domain.models.Price();
        List<CartDiscountData> discountData = cartTotal.getDiscounts();
        List discounts;
        if (discountData != null) {
            Price totalPrice = cartTotal.getPrice();
            String currency;
            if (totalPrice == null || (currency = totalPrice.getCurrency()) == null) {
                currency = "";
            }
            discounts = CartMapper.toDiscounts(discountData, currency);
        } else {
            discounts = EmptyList.INSTANCE;
        }
        Integer quantityValue = cartTotal.getQuantity();
        int quantity = quantityValue != null ? quantityValue.intValue() : 0;
        Float weightValue = cartTotal.getWeight();
        float weight = weightValue != null ? weightValue.floatValue() : 0.0f;
        String measure = cartTotal.getMeasure();
        if (measure == null) {
            measure = "";
        }
        BonusesInfo it = cartTotal.getBonuses();
        MiniCheque.Bonuses bonuses = it != null ? CartMapper.toBonuses(it) : new MiniCheque.Bonuses();
        // A null promocode is stored as "", so the cheque's final slot is never null.
        if (promocode == null) {
            promocode = "";
        }
        return new MiniCheque(domainPrice, quantity, discounts, weight, measure, bonuses, "", "", 0.0f, "", "", promocode);
    }

    /**
     * Converts one cart line. Model and SKU fields are copied with defaults, and the size label is
     * resolved from the SKU's offer attributes in two stages: first the first attribute whose
     * group is "size", then, if that gives no non-empty name, the first attribute whose code is
     * "razmer". In each stage the first value's name is used.
     */
    public static final Cart.CartItem toCartItem(CartItem cartItem) {
        Intrinsics.checkNotNullParameter(cartItem, "<this>");
        int id = cartItem.getId();
        String modelName = cartItem.getModel().getName();
        if (modelName == null) {
            modelName = "";
        }
        String modelId = cartItem.getModel().getId();
        if (modelId == null) {
            modelId = "";
        }
        MediaFormat media = cartItem.getModel().getMedia();
        String pixl;
        if (media == null || (pixl = media.getPixl()) == null) {
            pixl = "";
        }
        String skuId = cartItem.getSku().getId();
        if (skuId == null) {
            skuId = "";
        }
        Boolean available = cartItem.getSku().getAvailable();
        boolean isAvailable = available != null ? available.booleanValue() : false;
        String sizeName;
        // Any exception while reading attributes, for example a ClassCastException from an element
        // that is not a ProductAttribute, leaves the size empty instead of failing the conversion
        // of the whole cart.
        try {
            Iterable offerAttributes = cartItem.getSku().getOfferAttributes();
            if (offerAttributes != null) {
                ArrayList sizeAttributes = new ArrayList<>();
                for (Object element : offerAttributes) {
                    // For attributes [{group "color"}, {group "size", values [{name "M"}]}], the
                    // second one matches, and its first value gives size "M".
                    if (Intrinsics.areEqual(((ProductAttribute) element).getGroup(), "size")) {
                        sizeAttributes.add(element);
                    }
                }
                // getOrNull returns null for an empty match list, so when no attribute matches,
                // the first stage yields null rather than throwing.
                ProductAttribute attr = (ProductAttribute) CollectionsKt.getOrNull(sizeAttributes, 0);
                if (attr != null) {
                    List<AttributeValue> propertyValues = attr.getPropertyValues();
                    if (propertyValues != null) {
                        AttributeValue attributeValue = CollectionsKt.getOrNull(propertyValues, 0);
                        if (attributeValue != null) {
                            sizeName = attributeValue.getName();
                        } else {
                            sizeName = null;
                        }
                    } else {
                        sizeName = null;
                    }
                } else {
                    sizeName = null;
                }
            } else {
                sizeName = null;
            }
            // fall back to the "razmer" attribute when no size group value was found
            if (sizeName == null || sizeName.length() == 0) {
                Iterable offerAttributes2 = cartItem.getSku().getOfferAttributes();
                if (offerAttributes2 != null) {
                    ArrayList razmerAttributes = new ArrayList<>();
                    for (Object element : offerAttributes2) {
                        if (Intrinsics.areEqual(((ProductAttribute) element).getCode(), "razmer")) {
                            razmerAttributes.add(element);
                        }
                    }
                    ProductAttribute attr2 = (ProductAttribute) CollectionsKt.getOrNull(razmerAttributes, 0);
                    List<AttributeValue> propertyValues2;
                    AttributeValue attributeValue2;
                    if (attr2 != null && (propertyValues2 = attr2.getPropertyValues()) != null
                            && (attributeValue2 = CollectionsKt.getOrNull(propertyValues2, 0)) != null) {
                        sizeName = attributeValue2.getName();
                    } else {
                        sizeName = null;
                    }
                } else {
                    sizeName = null;
                }
            }
        } catch (Exception e) {
            sizeName = null;
        }
        // After both stages, a size that is still null becomes "".
        String size = sizeName == null ? "" : sizeName;
        ru.torrodex.mobileapp.domain.models.Price domainPrice = DataEventStatus.toDomainPrice(cartItem.getLinePrice());
        boolean lineAvailable = cartItem.isLineAvailable();
        Integer quantityValue = cartItem.getQuantity();
        int quantity = quantityValue != null ? quantityValue.intValue() : 0;
        Boolean isGift = cartItem.isGift();
        boolean gift = isGift != null ? isGift.booleanValue() : false;
        String giftFor = cartItem.getGiftFor();
        if (giftFor == null) {
            giftFor = "";
        }
        Boolean isComplect = cartItem.isComplect();
        boolean complect = isComplect != null ? isComplect.booleanValue() : false;
        Integer maxAvailableQuantityValue = cartItem.getMaxAvailableQuantity();
        int maxAvailableQuantity = maxAvailableQuantityValue != null ? maxAvailableQuantityValue.intValue() : 0;
        // The fifth and ninth arguments are fixed at "", and the last two at true and false; every
        // other slot comes from the values resolved above.
        return new Cart.CartItem(id, modelName, modelId, pixl, "", skuId, isAvailable, size, "", domainPrice, lineAvailable, quantity, gift, giftFor, complect, maxAvailableQuantity, true, false);
    }

    /**
     * Turns a Result-style value into the state form that coroutine internals store. A
     * Result.Failure becomes CompletedExceptionally (not yet marked handled), a success with a
     * cancellation callback is wrapped in CompletedWithCancellation, and any other success value
     * is returned unchanged.
     */
    public static final Object toState(Object result, Function1 onCancellation) {
        Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (exception == null) {
            if (onCancellation != null) {
                result = new CompletedWithCancellation(result, onCancellation);
            }
        } else {
            result = new CompletedExceptionally(exception, false);
        }
        return result;
    }

    /**
     * For a flexible (platform) type such as String!, returns its upper bound String?; a simple
     * type is returned as is. Any other unwrapped kind throws NoWhenBranchMatchedException.
     */
    public static final SimpleType upperIfFlexible(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        UnwrappedType unwrapped = type.unwrap();
        SimpleType upper;
        if (unwrapped instanceof FlexibleType) {
            upper = ((FlexibleType) unwrapped).getUpperBound();
        } else {
            if (!(unwrapped instanceof SimpleType)) {
                throw new NoWhenBranchMatchedException();
            }
            upper = (SimpleType) unwrapped;
        }
        return upper;
    }

    /**
     * Runs block synchronously in the caller's thread with the thread-context elements of
     * newContext installed. The continuation is wrapped so the block sees newContext, and the
     * result is either the value or COROUTINE_SUSPENDED.
     */
    public static final Object withContextUndispatched(CoroutineContext newContext, Object value, Object countOrElement, Function2 block, Continuation continuation) {
        Object oldValue = ThreadContextKt.updateThreadContext(newContext, countOrElement);
        Object result;
        try {
            StackFrameContinuation stackFrame = new StackFrameContinuation<>(continuation, newContext);
            // Verifies that block accepts two parameters before it is invoked, and throws
            // ClassCastException otherwise.
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            result = ((Function2) block).invoke(value, stackFrame);
        } finally {
            // Restoring in finally puts the previous thread-local values back even when the block
            // throws; without this, a failing block would leave newContext's values installed on
            // the thread.
            ThreadContextKt.restoreThreadContext(newContext, oldValue);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }

    /**
     * When bit 1 of defaultsMask is set, the parent argument is ignored and a root job with no
     * parent is created. For example, createJob(p, 1) gives JobImpl(null), and createJob(p, 0)
     * gives a child of p.
     */
    public static CompletableJob createJob(Job parent, int defaultsMask) {
        return new JobImpl((defaultsMask & 1) != 0 ? null : parent);
    }

    /**
     * Precondition: the type must unwrap to a FlexibleType, otherwise the cast throws
     * ClassCastException; check isFlexible first.
     */
    public static final FlexibleType asFlexibleType(KotlinType type) {
        return (FlexibleType) type.unwrap();
    }

    /**
     * Fills a menu row: the name text, a right arrow shown only when the item has a non-empty
     * submenu, and an icon shown only when showIcon is true and the icon string is not blank. A
     * click on the root view is routed to the listener through a ClickActionHandler that carries
     * the item.
     */
    public static final void bindMenuItem(MenuItemBinding binding, MainMenuItem menuItem, boolean showIcon, ProductFiltersCallback listener) {
        Intrinsics.checkNotNullParameter(binding, "<this>");
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        Intrinsics.checkNotNullParameter(listener, "listener");
        ((TextView) binding.nameTv).setText(menuItem.getName());
        View arrowIv = (ImageView) binding.arrowIv;
        Intrinsics.checkNotNullExpressionValue(arrowIv, "arrowIv");
        Collection subMenu = menuItem.getSubMenu();
        // A null submenu is treated like an empty one and hides the arrow with GONE, so it takes
        // no layout space.
        arrowIv.setVisibility(subMenu != null && !subMenu.isEmpty() ? View.VISIBLE : View.GONE);
        View iconIv = (ImageView) binding.iconIv;
        Intrinsics.checkNotNullExpressionValue(iconIv, "iconIv");
        iconIv.setVisibility(showIcon && !StringsKt.isBlank(menuItem.getIcon()) ? View.VISIBLE : View.GONE);
        // The image is requested whenever the icon string is not blank, whatever the value of
        // showIcon, so a hidden icon view can still receive it.
        if (!StringsKt.isBlank(menuItem.getIcon())) {
            ImageView iconView = (ImageView) binding.iconIv;
            Intrinsics.checkNotNullExpressionValue(iconView, "iconIv");
            ViewUtils.loadImage(iconView, menuItem.getIcon());
        }
        // The ClickActionHandler receives the listener, the item and 0, and replaces any click
        // listener set by an earlier bind of the same recycled row.
        binding.getRoot().setOnClickListener(new ClickActionHandler(listener, menuItem, 0));
    }

    /**
     * Merges collection into target and keeps insertion order. An empty collection returns target
     * untouched, even when target is null. A null target returns collection itself, not a copy. A
     * LinkedHashSet target is mutated in place. Any other target is copied into a new
     * LinkedHashSet, so for target [a, b] and collection [b, c] the result is {a, b, c} and the
     * original list is left unchanged.
     */
    public static final Collection concatInPlace(Collection target, Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "collection");
        if (collection.isEmpty()) {
            return target;
        }
        if (target == null) {
            return collection;
        }
        if (target instanceof LinkedHashSet) {
            ((LinkedHashSet) target).addAll(collection);
            return target;
        }
        LinkedHashSet set = new LinkedHashSet<>(target);
        set.addAll(collection);
        return set;
    }

    /**
     * Prepares the argument of a set operation. A Set or any other Collection is returned as is,
     * while a plain Iterable is copied into a List so it can be traversed more than once.
     */
    public static final Collection convertToSetForSetOperation(Iterable iterable, Iterable source) {
        Collection collection;
        if (iterable instanceof Set) {
            collection = (Collection) iterable;
        } else if (iterable instanceof Collection) {
            // source is cast to read its size, so it must be a Collection whenever iterable is a
            // Collection that is not a Set.
            if (((Collection) source).size() < 2) {
                collection = (Collection) iterable;
            } else {
                Collection asCollection = (Collection) iterable;
                collection = false && asCollection.size() > 2 && asCollection instanceof ArrayList
                        ? CollectionsKt.toHashSet(iterable) : asCollection;
            }
        } else {
            collection = false ? CollectionsKt.toHashSet(iterable) : CollectionsKt.toList(iterable);
        }
        return collection;
    }

    /**
     * Wraps the throwable in Result.Failure, the boxed form that toState and throwOnFailure
     * recognise as a failure.
     */
    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    /**
     * Suspends the coroutine for timeMillis, then resumes it with Unit. A time of zero or less
     * returns Unit at once without suspending.
     */
    public static final Object delay(long timeMillis, Continuation continuation) {
        if (timeMillis <= 0L) {
            return Unit.INSTANCE;
        }
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        // Links the continuation to the coroutine's job, so that cancelling the job resumes this
        // wait with a cancellation exception.
        cancellable.initCancellability();
        // For Long.MAX_VALUE, nothing is scheduled, so the coroutine stays suspended until it is
        // cancelled.
        if (timeMillis < Long.MAX_VALUE) {
            CoroutineContext.Element element = cancellable.getContext().get(ContinuationInterceptor.Key);
            Delay delay;
            // The wait is scheduled on the dispatcher when the dispatcher implements Delay;
            // otherwise the library's default delay executor does the scheduling.
            if (element instanceof Delay) {
                delay = (Delay) element;
            } else {
                delay = null;
            }
            (delay == null ? DefaultExecutorKt.getDefaultDelay() : delay).scheduleResumeAfterDelay(timeMillis, cancellable);
        }
        // getResult returns COROUTINE_SUSPENDED while the timer is pending; any other result means
        // the continuation has already completed, and Unit is returned.
        Object result = cancellable.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Unions the classifier names of all scopes. If any scope reports null (names unknown), the
     * whole result is null and the remaining scopes are skipped. No scopes at all give an empty
     * set.
     */
    public static final Set flatMapClassifierNamesOrNull(Iterable scopes) {
        HashSet names = new HashSet<>();
        for (MemberScope scope : (Iterable<MemberScope>) scopes) {
            Set<Name> classifierNames = scope.getClassifierNames();
            if (classifierNames == null) {
                names = null;
                break;
            }
            CollectionsKt.addAll(names, classifierNames);
        }
        return names;
    }

    /**
     * Returns the last value a progression from start toward end with this step actually reaches.
     * Going up from 1 to 9 by 3: mod(9,3)=0 and mod(1,3)=1, so mod(-1,3)=2 and the result is 7 (1,
     * 4, 7). Going down from 10 to 2 by -3: mod(10,3)=1 and mod(2,3)=2, so 2+mod(-1,3)=4 (10, 7,
     * 4). An empty progression returns end unchanged, and step 0 throws.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                end -= mod(mod(end, step) - mod(start, step), step);
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int negativeStep = -step;
                end += mod(mod(start, negativeStep) - mod(end, negativeStep), negativeStep);
            }
        }
        return end;
    }

    /**
     * Walks up the containers until it reaches the one that sits directly in a package, and
     * returns it if it is a classifier, otherwise null. For a function inside Inner, which is
     * nested in Outer in package p, the walk goes function, then Inner, then Outer, and the result
     * is Outer. A package fragment itself, or a descriptor with no container, gives null.
     */
    public static final ClassifierDescriptor getTopLevelContainingClassifier(DeclarationDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        DeclarationDescriptor container = descriptor.getContainingDeclaration();
        ClassifierDescriptor classifier = null;
        if (container != null && !(descriptor instanceof PackageFragmentDescriptor)) {
            if (!(container.getContainingDeclaration() instanceof PackageFragmentDescriptor)) {
                classifier = getTopLevelContainingClassifier(container);
            } else if (container instanceof ClassifierDescriptor) {
                classifier = (ClassifierDescriptor) container;
            }
        }
        return classifier;
    }

    /**
     * True for platform types such as String! and false for ordinary simple types.
     */
    public static final boolean isFlexible(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        return type.unwrap() instanceof FlexibleType;
    }

    /**
     * True only for a companion object whose enclosing class id is in the mapping's class id set.
     * A companion with no class id looks up null, which set containment compares against null
     * entries.
     */
    public static final boolean isMappedIntrinsicCompanionObject(CompanionObjectMapping builtinMethods, ClassDescriptor classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        if (DescriptorUtils.isCompanionObject(classDescriptor)) {
            Set classIds = builtinMethods.getClassIds();
            ClassId classId = DescriptorUtilsKt.getClassId(classDescriptor);
            if (CollectionsKt.contains(classIds, classId != null ? classId.getOuterClassId() : null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the scopes that are neither null nor the shared Empty scope. SmartSet removes
     * duplicate scopes and keeps the first occurrence.
     */
    public static final SmartSet listOfNonEmptyScopes(Iterable scopes) {
        SmartSet result = SmartSet.create();
        for (Object element : scopes) {
            MemberScope scope = (MemberScope) element;
            if (scope != null && scope != MemberScope.Empty.INSTANCE) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * For a flexible type such as String!, returns its lower bound, the non-null String; a simple
     * type is returned as is. Any other unwrapped kind throws NoWhenBranchMatchedException.
     */
    public static final SimpleType lowerIfFlexible(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        UnwrappedType unwrapped = type.unwrap();
        SimpleType lower;
        if (unwrapped instanceof FlexibleType) {
            lower = ((FlexibleType) unwrapped).getLowerBound();
        } else {
            if (!(unwrapped instanceof SimpleType)) {
                throw new NoWhenBranchMatchedException();
            }
            lower = (SimpleType) unwrapped;
        }
        return lower;
    }

    /**
     * A floor-style remainder: for a positive divisor the result lies in [0, divisor). For
     * example, -1 % 3 is -1 in Java, so the result is -1 + 3 = 2. A divisor of 0 throws
     * ArithmeticException.
     */
    public static final int mod(int value, int divisor) {
        int remainder = value % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    public static final Object recoverResult(Object state, Continuation continuation) {
        // Reverses the exceptional case of toState: a CompletedExceptionally state becomes a
        // Result.Failure holding its cause, and any other state is returned as is.
        return state instanceof CompletedExceptionally ? createFailure(((CompletedExceptionally) state).cause) : state;
    }

    /**
     * Wraps the owner's annotations in a LazyJavaAnnotations bound to the resolver context, so
     * individual annotations are resolved when they are read instead of being resolved here.
     */
    public static final Annotations resolveAnnotations(LazyJavaResolverContext context, JavaAnnotationOwner annotationsOwner) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(annotationsOwner, "annotationsOwner");
        return new LazyJavaAnnotations(context, annotationsOwner, false);
    }

    /**
     * Finds a class by fully qualified name. It first looks for a top-level class in the parent
     * package; failing that, it resolves the parent name as a class and looks in its inner
     * classes. For a.b.Outer.Inner, package a.b.Outer has no Inner, so the method resolves
     * a.b.Outer from package a.b and then finds Inner inside it. The root name returns null, which
     * also ends the recursion.
     */
    public static final ClassDescriptor resolveClassByFqName(ModuleDescriptor module, FqName fqName, LookupLocation lookupLocation) {
        Intrinsics.checkNotNullParameter(module, "<this>");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(lookupLocation, "lookupLocation");
        if (fqName.isRoot()) {
            return null;
        }
        FqName parent = fqName.parent();
        Intrinsics.checkNotNullExpressionValue(parent, "fqName.parent()");
        MemberScope packageScope = module.getPackage(parent).getMemberScope();
        Name shortName = fqName.shortName();
        Intrinsics.checkNotNullExpressionValue(shortName, "fqName.shortName()");
        ClassifierDescriptor classifier = packageScope.getContributedClassifier(shortName, lookupLocation);
        ClassDescriptor topLevelClass;
        if (classifier instanceof ClassDescriptor) {
            topLevelClass = (ClassDescriptor) classifier;
        } else {
            topLevelClass = null;
        }
        if (topLevelClass != null) {
            return topLevelClass;
        }
        FqName outerFqName = fqName.parent();
        Intrinsics.checkNotNullExpressionValue(outerFqName, "fqName.parent()");
        // Each recursive step drops one name segment, so the recursion depth is at most the number
        // of segments in fqName.
        ClassDescriptor outerClass = resolveClassByFqName(module, outerFqName, lookupLocation);
        MemberScope innerScope;
        ClassifierDescriptor innerClassifier;
        if (outerClass != null && (innerScope = outerClass.getUnsubstitutedInnerClassesScope()) != null) {
            Name innerName = fqName.shortName();
            Intrinsics.checkNotNullExpressionValue(innerName, "fqName.shortName()");
            innerClassifier = innerScope.getContributedClassifier(innerName, lookupLocation);
        } else {
            innerClassifier = null;
        }
        return innerClassifier instanceof ClassDescriptor ? (ClassDescriptor) innerClassifier : null;
    }

    /**
     * Picks one element for a bounds check. In the covariant case it takes low if the set has it,
     * else high, else null; a non-null preferred is kept, except that preferred equal to high is
     * dropped when low was found. In the other case preferred joins the set, and the single
     * element is returned, or null when there are several: {A} with preferred B gives {A, B} and
     * so null, while {A} with preferred A gives A.
     */
    public static final Object select(Set set, Object low, Object high, Object preferred, boolean isCovariant) {
        if (isCovariant) {
            Object found;
            if (set.contains(low)) {
                found = low;
            } else if (set.contains(high)) {
                found = high;
            } else {
                found = null;
            }
            if (Intrinsics.areEqual(found, low) && Intrinsics.areEqual(preferred, high)) {
                preferred = null;
            } else if (preferred == null) {
                preferred = found;
            }
            return preferred;
        }
        return CollectionsKt.singleOrNull(preferred != null ? CollectionsKt.toSet(SetsKt.plus(set, preferred)) : set);
    }

    /**
     * Sets the accessibility flag on every JVM member behind a Kotlin callable: the backing field
     * and accessor methods for properties, and the method plus constructor and default-argument
     * member for functions. An unrecognised kind throws UnsupportedOperationException.
     */
    public static final void setAccessible(KCallable callable, boolean accessible) {
        // The order of the checks matters. A mutable property is also a KProperty, and getters and
        // setters are also KFunctions, so checking the more specific kinds first keeps setters
        // from being skipped and accessors from falling into the generic function branch.
        if (callable instanceof KMutableProperty) {
            KProperty property = (KProperty) callable;
            Field field = ReflectJvmMapping.getJavaField(property);
            if (field != null) {
                field.setAccessible(accessible);
            }
            // A property with no getter method (for example a field-only JVM property) just
            // returns null here, and the null is skipped.
            Method getter = ReflectJvmMapping.getJavaMethod(property.getGetter());
            if (getter != null) {
                getter.setAccessible(accessible);
            }
            Method setter = ReflectJvmMapping.getJavaMethod(((KMutableProperty) callable).getSetter());
            if (setter != null) {
                setter.setAccessible(accessible);
            }
        } else if (callable instanceof KProperty) {
            KProperty property = (KProperty) callable;
            Field field = ReflectJvmMapping.getJavaField(property);
            if (field != null) {
                field.setAccessible(accessible);
            }
            Method getter = ReflectJvmMapping.getJavaMethod(property.getGetter());
            if (getter != null) {
                getter.setAccessible(accessible);
            }
        } else if (callable instanceof KProperty.Getter) {
            Field field = ReflectJvmMapping.getJavaField(((KProperty.Getter) callable).getProperty());
            if (field != null) {
                field.setAccessible(accessible);
            }
            Method method = ReflectJvmMapping.getJavaMethod((KFunction) callable);
            if (method != null) {
                method.setAccessible(accessible);
            }
        } else if (callable instanceof KMutableProperty.Setter) {
            Field field = ReflectJvmMapping.getJavaField(((KMutableProperty.Setter) callable).getProperty());
            if (field != null) {
                field.setAccessible(accessible);
            }
            Method method = ReflectJvmMapping.getJavaMethod((KFunction) callable);
            if (method != null) {
                method.setAccessible(accessible);
            }
        } else {
            if (!(callable instanceof KFunction)) {
                throw new UnsupportedOperationException("Unknown callable: " + callable + " (" + String.valueOf(callable.getClass())
                        + ")");
            }
            KFunction function = (KFunction) callable;
            Method method = ReflectJvmMapping.getJavaMethod(function);
            if (method != null) {
                method.setAccessible(accessible);
            }
            // The default caller, when present, is the synthetic member used for calls that rely
            // on default argument values.
            KCallableImpl callableImpl = UtilKt.asKCallableImpl(callable);
            Constructor constructor = null;
            Caller defaultCaller;
            Member defaultMember;
            if (callableImpl != null && (defaultCaller = callableImpl.getDefaultCaller()) != null) {
                defaultMember = defaultCaller.getMember();
            } else {
                defaultMember = null;
            }
            AccessibleObject accessibleObject;
            if (defaultMember instanceof AccessibleObject) {
                accessibleObject = (AccessibleObject) defaultMember;
            } else {
                accessibleObject = null;
            }
            if (accessibleObject != null) {
                accessibleObject.setAccessible(true);
            }
            KCallableImpl functionImpl = UtilKt.asKCallableImpl(function);
            Caller caller;
            Member member;
            if (functionImpl != null && (caller = functionImpl.getCaller()) != null) {
                member = caller.getMember();
            } else {
                member = null;
            }
            // Only a caller member that is a Constructor is handled here, because an ordinary
            // method was already handled through getJavaMethod above.
            if (member instanceof Constructor) {
                constructor = (Constructor) member;
            }
            if (constructor != null) {
                constructor.setAccessible(accessible);
            }
        }
    }

    /**
     * Builds a JVM member signature for a member of the class. A Kotlin class that maps to a Java
     * class, such as kotlin.collections.List to java/util/List, uses the Java internal name; any
     * other class uses its computed internal name. That name and jvmDescriptor are then combined
     * by the signature mapper.
     */
    public static final String signature(SignatureBuildingComponents signatureMapper, ClassDescriptor classDescriptor, String jvmDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        Intrinsics.checkNotNullParameter(jvmDescriptor, "jvmDescriptor");
        JavaToKotlinClassMap classMap = JavaToKotlinClassMap.INSTANCE;
        FqNameUnsafe fqNameUnsafe = DescriptorUtilsKt.getFqNameSafe(classDescriptor).toUnsafe();
        Intrinsics.checkNotNullExpressionValue(fqNameUnsafe, "fqNameSafe.toUnsafe()");
        ClassId classId = classMap.mapKotlinToJava(fqNameUnsafe);
        String internalName;
        if (classId != null) {
            internalName = JvmClassName.byClassId(classId).getInternalName();
            Intrinsics.checkNotNullExpressionValue(internalName, "byClassId(it).internalName");
        } else {
            internalName = DescriptorBasedTypeSignatureMappingKt.computeInternalName(classDescriptor, TypeMappingConfigurationImpl.INSTANCE);
        }
        return signatureMapper.signature(internalName, jvmDescriptor);
    }

    /**
     * Runs block immediately in the current thread as the body of scope. If the block does not
     * suspend, its result completes the scope: a final exceptional state is thrown, a state that
     * waits for children gives COROUTINE_SUSPENDED, and any other state is unboxed and returned.
     */
    public static final Object startUndispatchedOrReturn(ScopeCoroutine scope, Object receiver, Function2 block) {
        try {
            Object result;
            try {
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                result = block.invoke(receiver, scope);
            } catch (Throwable e) {
                // An exception thrown by the block is captured as a state rather than propagated,
                // so the scope is still completed with it and child coroutines are handled first.
                result = new CompletedExceptionally(e, false);
            }
            Object outcome = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != outcome) {
                Object state = scope.makeCompletingOnce$kotlinx_coroutines_core(result);
                if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    if (state instanceof CompletedExceptionally) {
                        throw ((CompletedExceptionally) state).cause;
                    }
                    outcome = JobSupportKt.unboxState(state);
                }
            }
            return outcome;
        } catch (Throwable thrown) {
            // Throwables are rethrown through sneakyThrow, so checked exceptions leave unchanged
            // instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws the stored exception of a Result.Failure and does nothing for a success value.
     */
    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Goes through the supplier chain stored in the field and returns the inner supplier's value,
     * which is null.
     */
    @Override
    public Object get() {
        Supplier defaults = INSTANCE.supplier;
        return ((Supplier) INSTANCE.supplier.get()).get();
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at run time, so the compiler does not
        // require a throws clause for checked types. The RuntimeException return type lets callers
        // write throw sneakyThrow(e), even though the method never returns normally.
        throw (T) thrown;
    }
}

package app.util.check;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.types.AbbreviatedType;
import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType;
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

import app.cart.mapper.CartMapper;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.jvm.internal.ReflectionFactoryImpl;

import kotlin.reflect.jvm.internal.UtilKt;

import ru.torrodex.mobileapp.data.models.CartItem;
import ru.torrodex.mobileapp.data.models.DeliveryAddress;
import ru.torrodex.mobileapp.data.models.GiftCartPaymentDataResponseItem;
import ru.torrodex.mobileapp.data.models.Metro;
import ru.torrodex.mobileapp.data.models.OnlinePaymentDataFormData;
import ru.torrodex.mobileapp.data.models.OnlinePaymentDataResponseItem;
import ru.torrodex.mobileapp.data.models.OnlinePaymentResponseData;
import ru.torrodex.mobileapp.data.models.OrderCustomer;
import ru.torrodex.mobileapp.data.models.OrderDelivery;
import ru.torrodex.mobileapp.data.models.OrderPayment;
import ru.torrodex.mobileapp.data.models.OrderTotal;
import ru.torrodex.mobileapp.data.models.PickupInfoPoint;
import ru.torrodex.mobileapp.data.models.PvzAddress;
import ru.torrodex.mobileapp.data.models.Service;
import ru.torrodex.mobileapp.data.models.TrackOrderResult;
import ru.torrodex.mobileapp.data.models.TrackOrderStatusItem;
import ru.torrodex.mobileapp.domain.models.addresses.SuggestionItem;
import ru.torrodex.mobileapp.domain.models.addresses.UserAddress;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.domain.models.cart.MiniCheque;
import ru.torrodex.mobileapp.domain.models.delivery.Address;
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;
import ru.torrodex.mobileapp.domain.models.geo.GeoPoint;
import ru.torrodex.mobileapp.domain.models.order.CheckoutOrderResponseData;
import ru.torrodex.mobileapp.domain.models.order.Order;
import ru.torrodex.mobileapp.domain.models.order.OrderShippingGroup;
import ru.torrodex.mobileapp.domain.models.order.PaymentTransaction;
import ru.torrodex.mobileapp.domain.models.order.TrackOrderResultShipment;
import ru.torrodex.mobileapp.domain.models.payments.GiftCardData;
import ru.torrodex.mobileapp.domain.models.payments.GiftCardPaymentsResult;
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentData;
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentFormData;
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParamsGiftCards;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

import kotlin.reflect.KCallable;

import kotlin.reflect.jvm.internal.calls.Caller;
import kotlin.reflect.jvm.internal.calls.ValueClassAwareCaller;
import kotlin.reflect.jvm.internal.calls.BoundCaller;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;

import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt;

import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;


import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;


import kotlin.reflect.jvm.internal.impl.renderer.KeywordStringsGenerated;


public class ModelMappingKt {

    /**
     * Wraps a name in backticks when it is a reserved keyword or holds any character other than a
     * letter, a digit or '_'. For example "my-name" becomes "`my-name`" and "value_1" comes back
     * unchanged.
     */
    public static final String escapeName(Name $this$escapeName) {
        Intrinsics.checkNotNullParameter($this$escapeName, "<this>");
        boolean needsEscape = false;
        // A special name skips both checks, so needsEscape stays false and the name is returned as
        // asString() gives it, with no backticks.
        if (!$this$escapeName.isSpecial()) {
            String asString = $this$escapeName.asString();
            Intrinsics.checkNotNullExpressionValue(asString, "asString()");
            // A keyword takes the else branch and is escaped without the character scan. A
            // non-keyword reaches the scan below.
            if (!((HashSet) KeywordStringsGenerated.KEYWORDS).contains(asString)) {
                // any character other than a letter, a digit or '_' forces backticks
                boolean hasInvalidChar = false;
                int index = 0;
                while (index < asString.length()) {
                    char charAt = asString.charAt(index);
                    if (!Character.isLetterOrDigit(charAt) && charAt != '_') {
                        hasInvalidChar = true;
                        break;
                    }
                    index++;
                }
                if (hasInvalidChar) {
                    needsEscape = true;
                }
            } else {
                needsEscape = true;
            }
        }

        String result;
        // The string is built in two concatenations, so the result is the plain name with one
        // backtick on each side.
        if (needsEscape) {
            String string = $this$escapeName.asString();
            Intrinsics.checkNotNullExpressionValue(string, "asString()");
            String opened = "`" + string;
            result = opened + "`";
        } else {
            result = $this$escapeName.asString();
            Intrinsics.checkNotNullExpressionValue(result, "asString()");
        }
        return result;
    }

    /**
     * Joins the names with '.' after escaping each one, so [a, my-name] gives "a.`my-name`". An
     * empty list gives "".
     */
    public static final String joinPathSegments(List<Name> pathSegments) {
        Intrinsics.checkNotNullParameter(pathSegments, "pathSegments");
        StringBuilder sb = new StringBuilder();
        for (Name segment : pathSegments) {
            // A dot is added only once something has been written, so the result never starts with
            // a separator.
            if (sb.length() > 0) {
                sb.append(".");
            }
            sb.append(ModelMappingKt.escapeName(segment));
        }

        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
        return string;
    }

    /**
     * True when the type's classifier is an inline class other than kotlin.Any, or when the type
     * is a type alias that isSpecialTypeAlias accepts. A type with no declaration descriptor can
     * pass only through the alias branch.
     */
    public static final boolean isSpecialClassType(KotlinType $this$isSpecialClassType) {
        ClassifierDescriptor descriptor = $this$isSpecialClassType.getConstructor().getDeclarationDescriptor();
        return (descriptor != null && InlineClassesUtilsKt.isInlineClass(descriptor)
                && !Intrinsics.areEqual(DescriptorUtils.getFqName((ClassDescriptor) descriptor), StandardNames.FqNames.any))
                || ModelMappingKt.isSpecialTypeAlias($this$isSpecialClassType);
    }

    /**
     * Wraps Collections.singleton, so the set holds exactly the one element, may hold null and
     * cannot be changed.
     */
    public static final <T> Set<T> singletonSetOf(T element) {
        Set set = Collections.singleton(element);
        Intrinsics.checkNotNullExpressionValue(set, "singleton(element)");
        return set;
    }

    /**
     * With no arguments it returns the shared EmptySet instance. Otherwise ArraysKt.toSet
     * collapses duplicates, so ("a", "b", "a") gives a set of two.
     */
    public static final <T> Set<T> setOfVarargs(T... elements) {
        if (elements.length > 0) {
            return ArraysKt.toSet(elements);
        }
        // Every empty call returns this same instance, so callers must not expect a new or mutable
        // set.
        return (Set) EmptySet.INSTANCE;
    }

    /**
     * Copies name, value, guid and postal code field for field into the domain suggestion. It does
     * not default or check any of them.
     */
    public static final SuggestionItem toDomainSuggestionItem(ru.torrodex.mobileapp.data.models.SuggestionItem $this$toDomainSuggestionItem) {
        Intrinsics.checkNotNullParameter($this$toDomainSuggestionItem, "<this>");
        return new SuggestionItem($this$toDomainSuggestionItem.getName(), 
        $this$toDomainSuggestionItem.getValue(),
        $this$toDomainSuggestionItem.getGuid(),
        $this$toDomainSuggestionItem.getPostalCode());
    }

    /**
     * Copies every address field into the domain UserAddress in the order the constructor takes
     * them. Note that the city FIAS id comes first, and the id sits fourth, between flat and
     * porch.
     */
    public static final UserAddress toDomainUserAddress(ru.torrodex.mobileapp.data.models.UserAddress $this$toDomainUserAddress) {
        Intrinsics.checkNotNullParameter($this$toDomainUserAddress, "<this>");

        // The last constructor argument is always false here, whatever the data model holds.
        return new UserAddress($this$toDomainUserAddress.getCityFiasId(),
        $this$toDomainUserAddress.getAddress(),
           $this$toDomainUserAddress.getFlat(),
           $this$toDomainUserAddress.getId(),
        $this$toDomainUserAddress.getPorch(),
        $this$toDomainUserAddress.getRegion(),
        $this$toDomainUserAddress.getZipCode(),
        $this$toDomainUserAddress.getCity(),
        $this$toDomainUserAddress.getStreet(),
        $this$toDomainUserAddress.getHouse(),
        $this$toDomainUserAddress.getBuilding(),
        false
        );
    }

    /**
     * Has no receiver check, so a null receiver fails with NullPointerException at the first
     * getter. The last argument is the delivery address's full address string.
     */
    public static final Address toDomainDeliveryAddress(DeliveryAddress $this$toDomainDeliveryAddress) {

        return new Address($this$toDomainDeliveryAddress.getRegion(), 
        $this$toDomainDeliveryAddress.getZipCode(),
        $this$toDomainDeliveryAddress.getCity(),
        $this$toDomainDeliveryAddress.getStreet(), 
        $this$toDomainDeliveryAddress.getHouse(),
        $this$toDomainDeliveryAddress.getBuilding(),
        $this$toDomainDeliveryAddress.getFlat(),
        $this$toDomainDeliveryAddress.getFullAddress());
    }

    public static final Address toDomainPvzAddress(PvzAddress $this$toDomainPvzAddress) {

        return new Address($this$toDomainPvzAddress.getRegion(),
        $this$toDomainPvzAddress.getZipCode(),
        $this$toDomainPvzAddress.getCity(),
        $this$toDomainPvzAddress.getStreet(), 
        $this$toDomainPvzAddress.getHouse(), 
        $this$toDomainPvzAddress.getBuilding(),
        $this$toDomainPvzAddress.getFlat(),
        $this$toDomainPvzAddress.getShowAddress());
    }

    /**
     * Builds the domain PickupInfo. Nested objects and lists that are null stay null, while metro
     * names and colours and point coordinates fall back to "". The last three constructor
     * arguments are fixed to false, 0.0F and false.
     */
    public static final PickupInfo toDomainPickupInfo(ru.torrodex.mobileapp.data.models.PickupInfo $this$toDomainPickupInfo) {

        Intrinsics.checkNotNullParameter($this$toDomainPickupInfo, "<this>");

        // Address
        PvzAddress pvzAddress = $this$toDomainPickupInfo.getAddress();
        // A pickup point without an address gives a null domain address. It does not give an empty
        // Address.
        Address address = pvzAddress != null ? ModelMappingKt.toDomainPvzAddress(pvzAddress) : null;

        String id = $this$toDomainPickupInfo.getId();
        String deliveryPrice = $this$toDomainPickupInfo.getDeliveryPrice();
        String deliveryDate = $this$toDomainPickupInfo.getDeliveryDate();
        String name = $this$toDomainPickupInfo.getName();

        // Type
        ru.torrodex.mobileapp.data.models.PickupInfo.Type type = $this$toDomainPickupInfo.getType();
        // Only the enum's string value is carried over, so the domain model never sees the data
        // enum type.
        String typeValue = type != null ? type.getValue() : null;

        String deliveryTypeCode = $this$toDomainPickupInfo.getDeliveryTypeCode();
        String locationInfo = $this$toDomainPickupInfo.getLocationInfo();
        List<String> photos = $this$toDomainPickupInfo.getPhotos();

        // Metro
        Iterable metro = $this$toDomainPickupInfo.getMetro();
        ArrayList metroList;
        if (metro != null) {
            // collectionSizeOrDefault uses the source size when it is a Collection and 10
            // otherwise. This only presizes the list and does not change its contents.
            metroList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(metro, 10));
            for (Metro station : (Iterable<Metro>) metro) {
                Intrinsics.checkNotNullParameter(station, "<this>");
                String stationName = station.getName();
                String color = station.getColor();
                // A station with a null name or colour is kept and gets "" in its place, so the
                // domain metro fields are never null.
                metroList.add(new ru.torrodex.mobileapp.domain.models.delivery.Metro(
                        stationName == null ? "" : stationName,
                        color == null ? "" : color));
            }
        } else {
            metroList = null;
        }

        // Services
        Iterable services = $this$toDomainPickupInfo.getServices();
        ArrayList serviceList;
        if (services != null) {
            serviceList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(services, 10));
            for (Service service : (Iterable<Service>) services) {
                // Unlike metro, service name and code are passed on as they are, nulls included.
                serviceList.add(new ru.torrodex.mobileapp.domain.models.delivery.Service(service.getName(), service.getCode()));
            }
        } else {
            serviceList = null;
        }

        // Payments
        List<String> list = $this$toDomainPickupInfo.getPayments();
        Integer storagePeriod = $this$toDomainPickupInfo.getStoragePeriod();
        String schedule = $this$toDomainPickupInfo.getSchedule();

        // Point
        PickupInfoPoint pickupPoint = $this$toDomainPickupInfo.getPoint();
        GeoPoint point;
        if (pickupPoint != null) {
            String geoLat = pickupPoint.getGeoLat();
            // Each missing coordinate becomes "" on its own, so a point with only a latitude still
            // yields a GeoPoint such as ("55.7", "").
            geoLat = (null != geoLat) ? geoLat : "";
            String geoLon = pickupPoint.getGeoLon();
            geoLon = (null != geoLon) ? geoLon : "";
            point = new GeoPoint(geoLat, geoLon);
        } else {
            point = null;
        }

        String logo = $this$toDomainPickupInfo.getLogo();

        // Argument order must match the domain constructor exactly. Swapping neighbouring String
        // arguments such as deliveryPrice and deliveryDate would still compile.
        return new PickupInfo(
            address,
            id,
            deliveryPrice,
            deliveryDate,
            name,
            typeValue,
            deliveryTypeCode,
            locationInfo,
            photos,
            metroList,
            serviceList,
            list,
            storagePeriod,
            schedule,
            point,
            logo,
            false,
            0.0F,
            false);
    }

    public static final CheckoutOrderResponseData toDomainCheckoutOrderResponse(ru.torrodex.mobileapp.data.models.CheckoutOrderResponseData $this$toDomainCheckoutOrderResponse) {

        Intrinsics.checkNotNullParameter($this$toDomainCheckoutOrderResponse, "<this>");

        String orderId = $this$toDomainCheckoutOrderResponse.getOrderId();

        OnlinePaymentResponseData orderPaymentInfo = $this$toDomainCheckoutOrderResponse.getOnlinePaymentInfo();

        return new CheckoutOrderResponseData(orderId,
                orderPaymentInfo != null ? ModelMappingKt.toDomainOnlinePaymentResponse(orderPaymentInfo) : null);
    }

    /**
     * Builds the domain Order from the data Order in one pass. Scalar fields are copied unchanged.
     * Customer, delivery, shipping groups, payment and order total are mapped only when present
     * and otherwise stay null. No empty-string defaults are applied here, unlike the payment
     * response mapper.
     */
    public static final Order toDomainOrder(ru.torrodex.mobileapp.data.models.Order $this$toDomainOrder) {

        Intrinsics.checkNotNullParameter($this$toDomainOrder, "<this>");

        String id = $this$toDomainOrder.getId();
        String orderId = $this$toDomainOrder.getOrderId();
        String externalOrderId = $this$toDomainOrder.getExternalOrderId();
        String creationDate = $this$toDomainOrder.getCreationDate();
        String updateDate = $this$toDomainOrder.getUpdateDate();
        String status = $this$toDomainOrder.getStatus();
        Boolean payed = $this$toDomainOrder.getPayed();
        Boolean canceled = $this$toDomainOrder.getCanceled();
        String cancelReason = $this$toDomainOrder.getCancelReason();
        String orderType = $this$toDomainOrder.getOrderType();
        String orderSource = $this$toDomainOrder.getOrderSource();
        String salesChannel = $this$toDomainOrder.getSalesChannel();
        Boolean availableToPay = $this$toDomainOrder.isAvailableToPay();

        // Customer fields are copied one to one, from id through user type. A missing customer
        // leaves customer null.
        ru.torrodex.mobileapp.domain.models.order.OrderCustomer customer = null;
        OrderCustomer orderCustomer = $this$toDomainOrder.getCustomer();
        if ( orderCustomer != null){
            String string = orderCustomer.getId();
            String string2 = orderCustomer.getCustomerId();
            String string3 = orderCustomer.getName();
            String string4 = orderCustomer.getLastName();
            String string5 = orderCustomer.getEmail();
            String string6 = orderCustomer.getPhone();
            String string7 = orderCustomer.getUserType();
            customer = new ru.torrodex.mobileapp.domain.models.order.OrderCustomer(string, string2, string3, string4, string5, string6, string7);
        }

        ru.torrodex.mobileapp.domain.models.order.OrderDelivery delivery = null;
        OrderDelivery orderDelivery = $this$toDomainOrder.getDelivery();
        if( orderDelivery != null ){
            String string = orderDelivery.getDeliveryTypeCode();
            String string2 = orderDelivery.getDeliveryZoneId();
            Address address = null;
            DeliveryAddress a = orderDelivery.getAddress();
            if (a != null)
                address = ModelMappingKt.toDomainDeliveryAddress( a );
            PickupInfo pickup = null;
            ru.torrodex.mobileapp.data.models.PickupInfo b = orderDelivery.getPickup();
            if( b != null )
                pickup = ModelMappingKt.toDomainPickupInfo( b );
            delivery = new ru.torrodex.mobileapp.domain.models.order.OrderDelivery(string, string2, address, pickup, orderDelivery.getPickupType(), orderDelivery.getRecipientName(), 
            orderDelivery.getRecipientSurname(), orderDelivery.getRecipientPhone(), orderDelivery.getComment());
        }

        // A null shipping group list stays null, while an empty list maps to an empty ArrayList.
        // Callers can tell "absent" from "none".
        ArrayList<OrderShippingGroup> shippingGroups = null;
        Iterable tbiteable = $this$toDomainOrder.getShippingGroups();
        if( tbiteable != null){
            // Each group is mapped in source order, so the index of a group in the domain list
            // matches its index in the data list.
            shippingGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tbiteable, 10));
            for (ru.torrodex.mobileapp.data.models.OrderShippingGroup group : (Iterable<ru.torrodex.mobileapp.data.models.OrderShippingGroup>) tbiteable) {
                Intrinsics.checkNotNullParameter(group, "<this>");
                String shipmentId = group.getShipmentId();
                String shipmentExternalId = group.getShipmentExternalId();
                String shipmentType = group.getShipmentType();
                String shipmentStatus = group.getShipmentStatus();
                String shipmentStatusTitle = group.getShipmentStatusTitle();
                String deliveryMethod = group.getDeliveryMethod();
                String deliveryCompany = group.getDeliveryCompany();
                String deliveryDate = group.getDeliveryDate();
                String deliverySlot = group.getDeliverySlot();
                DeliveryAddress groupAddress = group.getAddress();
                Address address = groupAddress != null ? ModelMappingKt.toDomainDeliveryAddress(groupAddress) : null;
                Float orderPrice = group.getOrderPrice();
                Float deliveryPrice = group.getDeliveryPrice();
                String trackingNumber = group.getTrackingNumber();
                Integer numberOfParcels = group.getNumberOfParcels();
                Iterable products = group.getProducts();
                ArrayList<Cart.CartItem> cartItems;
                if (products != null) {
                    cartItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
                    for (CartItem item : (Iterable<CartItem>) products) {
                        // Products go through CartMapper.toCartItem, which keeps order items in
                        // the same model the cart uses.
                        cartItems.add(CartMapper.toCartItem(item));
                    }
                } else {
                    cartItems = null;
                }
                OrderTotal shipmentTotal = group.getShipmentTotal();
                // The shipment total becomes a MiniCheque through the same CartMapper call used
                // for the whole order total below, so group and order cheques are built alike.
                MiniCheque shipmentCheque = shipmentTotal != null ? CartMapper.toOrderMiniCheque$default(shipmentTotal, null, 1) : null;
                Float weight = group.getWeight();
                Boolean groupAvailableToCancel = group.isAvailableToCancel();
                shippingGroups.add(new OrderShippingGroup(shipmentId, shipmentExternalId, shipmentType, shipmentStatus,
                        shipmentStatusTitle, deliveryMethod, deliveryCompany, deliveryDate, deliverySlot, address,
                        orderPrice, deliveryPrice, trackingNumber, numberOfParcels, cartItems, shipmentCheque, weight,
                        groupAvailableToCancel));
            }
        }

        // The payment fields are copied as they are. Transactions are mapped one by one into
        // PaymentTransaction with type, id, status, date and paid sum.
        ru.torrodex.mobileapp.domain.models.order.OrderPayment payment = null; 
        OrderPayment c = $this$toDomainOrder.getPayment();
        if (c != null){
            String a$iv = c.getPaymentId();
            String b$iv = c.getPaymentCode();
            String string = c.getPaymentName();
            Boolean bool = c.getPayed();
            Float f = c.getPaidSum();
            String s = c.getBillUrl();
            Iterable paymentTransactions = c.getPaymentTransactions();
            ArrayList<PaymentTransaction> arrayList;
            if (paymentTransactions != null) {
                arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paymentTransactions, 10));
                for (ru.torrodex.mobileapp.data.models.PaymentTransaction $this$toDomainPaymentTransaction$iv : (Iterable<ru.torrodex.mobileapp.data.models.PaymentTransaction>) paymentTransactions) {
                    Intrinsics.checkNotNullParameter($this$toDomainPaymentTransaction$iv, "<this>");
                    PaymentTransaction bufInst = new PaymentTransaction($this$toDomainPaymentTransaction$iv.getType(), 
                    $this$toDomainPaymentTransaction$iv.getTransactionId(), $this$toDomainPaymentTransaction$iv.getStatus(), 
                    $this$toDomainPaymentTransaction$iv.getDate(), $this$toDomainPaymentTransaction$iv.getPaidSum());
                    arrayList.add(bufInst);
                }
            } else {
                arrayList = null;
            }
            String d =  c.getAtolCheckId();

            payment = new ru.torrodex.mobileapp.domain.models.order.OrderPayment(a$iv, b$iv, string, bool, f, s, arrayList, d);
        }

        // The order-level total uses the same conversion as the shipment totals. A missing total
        // gives a null cheque.
        MiniCheque orderMiniCheque = null;
        OrderTotal orderOrderTotal = $this$toDomainOrder.getOrderTotal();
        if( null !=  orderOrderTotal )
            orderMiniCheque = CartMapper.toOrderMiniCheque$default(orderOrderTotal, null, 1);

        Boolean archive =  $this$toDomainOrder.getArchive();
        Boolean availableCommercialOffer = $this$toDomainOrder.isAvailableCommercialOffer();
        String fiscalTransaction  = $this$toDomainOrder.getFiscalTransaction();
        Boolean offline = $this$toDomainOrder.isOffline();
        Boolean availableToCancel  = $this$toDomainOrder.isAvailableToCancel();

        // Twenty-three constructor arguments in fixed order. The Boolean flags are boxed and may
        // be null, since they are never defaulted here.
        return new Order(id, orderId, 
        externalOrderId, creationDate, updateDate, status, payed, 
        canceled, cancelReason, orderType, orderSource, salesChannel, 
        availableToPay, customer, delivery, shippingGroups, payment, 
        orderMiniCheque, archive, availableCommercialOffer, fiscalTransaction, 
        offline, availableToCancel);

    }

    /**
     * Builds the domain online payment response. Every string in the payment data and gift card
     * results falls back to "", and a null result flag becomes false. A missing payment data block
     * or gift card list stays null.
     */
    public static final ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentResponseData toDomainOnlinePaymentResponse(OnlinePaymentResponseData $this$toDomainOnlinePaymentResponse) {
        Intrinsics.checkNotNullParameter($this$toDomainOnlinePaymentResponse, "<this>");

        // OnlinePaymentData
        OnlinePaymentData onlinePaymentData;
        OnlinePaymentDataResponseItem onlinePayment = $this$toDomainOnlinePaymentResponse.getOnlinePaymentData();
        if (null != onlinePayment) {
            String url = onlinePayment.getUrl();
            if (null == url)
                url = "";

            String method = onlinePayment.getMethod();
            if (null == method)
                method = "";

            String contentType = onlinePayment.getContentType();
            if (null == contentType)
                contentType = "";

            // OnlinePaymentFormData: every field falls back to "" when the form or the value is missing
            OnlinePaymentDataFormData formData = onlinePayment.getFormData();
            String shopIDP;
            // getFormData is read again before each field, so a null form yields "" for all six
            // values rather than throwing.
            if (formData == null || (shopIDP = formData.getShopIDP()) == null)
                shopIDP = "";

            // Reassigning formData keeps the null test per field, because each value is checked
            // against its own read.
            formData = onlinePayment.getFormData();
            String orderIDP;
            if (formData == null || (orderIDP = formData.getOrderIDP()) == null)
                orderIDP = "";

            formData = onlinePayment.getFormData();
            String subtotalP;
            if (formData == null || (subtotalP = formData.getSubtotalP()) == null)
                subtotalP = "";

            formData = onlinePayment.getFormData();
            String signature;
            if (formData == null || (signature = formData.getSignature()) == null)
                signature = "";

            formData = onlinePayment.getFormData();
            String URL_RETURN;
            if (formData == null || (URL_RETURN = formData.getURL_RETURN()) == null)
                URL_RETURN = "";

            formData = onlinePayment.getFormData();
            String URL_RETURN_NO;
            if (formData == null || (URL_RETURN_NO = formData.getURL_RETURN_NO()) == null)
                URL_RETURN_NO = "";

            OnlinePaymentFormData paymentFormData = new OnlinePaymentFormData(shopIDP, orderIDP, subtotalP, signature, URL_RETURN, URL_RETURN_NO);
            String  as = onlinePayment.getErrorMessage();
           
            if( null ==  as )
               as = "";
           // The error message gets the same "" default, so the OnlinePaymentData built here holds
           // no null strings.
           onlinePaymentData = new OnlinePaymentData(url, method, contentType, 
           paymentFormData, as);
        } else {
            onlinePaymentData = null;
        }
        
        // A missing gift card list stays null, but each item in a present list is always turned
        // into a fully filled result.
        ArrayList<GiftCardPaymentsResult> arrayList = null;
        Iterable iterable = $this$toDomainOnlinePaymentResponse.getGiftCardPaymentsResult();
        if (null != iterable) {
            arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

            for (GiftCartPaymentDataResponseItem $this$toDomainGiftCardPaymentResult$iv : (Iterable<GiftCartPaymentDataResponseItem>) iterable) {
                Intrinsics.checkNotNullParameter($this$toDomainGiftCardPaymentResult$iv, "<this>");

                String string = $this$toDomainGiftCardPaymentResult$iv.getNumber();
                if (string == null)
                    string = "";
                Boolean bool2 = $this$toDomainGiftCardPaymentResult$iv.getResult();

                // A null result is read as false, so an item whose outcome is unknown counts as
                // not paid.
                boolean bool = (bool2 != null) ? bool2.booleanValue() : false;
                String string2 = $this$toDomainGiftCardPaymentResult$iv.getInfo();
                if (string2 == null)
                    string2 = "";
                String string3 = $this$toDomainGiftCardPaymentResult$iv.getTransactionId();
                if (string3 == null)
                    string3 = "";
                GiftCardPaymentsResult bInst = new GiftCardPaymentsResult(string, bool, string2, string3);

                arrayList.add(bInst);
            }
        }
        // Either part of the response can be null on its own. For example a gift-card-only payment
        // gives (null, [results]).
        return new ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentResponseData(onlinePaymentData, arrayList);
    }

    /**
     * Resolves the type's classifier and hands it to toJavaClassFromDescriptor. A type without a
     * declaration descriptor therefore gives null.
     */
    public static final Class<?> toJavaClass(KotlinType $this$toJavaClass) {
        Intrinsics.checkNotNullParameter($this$toJavaClass, "<this>");
        return ModelMappingKt.toJavaClassFromDescriptor($this$toJavaClass.getConstructor().getDeclarationDescriptor());
    }

    /**
     * Returns the Java class only for an inline class descriptor. Every other descriptor, and
     * null, returns null without a lookup.
     */
    public static final Class<?> toJavaClassFromDescriptor(DeclarationDescriptor $this$toJavaClassFromDescriptor2) {

        Class<?> zz;

        if ($this$toJavaClassFromDescriptor2 instanceof ClassDescriptor
                && InlineClassesUtilsKt.isInlineClass($this$toJavaClassFromDescriptor2)) {
            ClassDescriptor classDescriptor = (ClassDescriptor) $this$toJavaClassFromDescriptor2;
            zz = UtilKt.toJavaClass(classDescriptor);
            // An inline class whose Java class cannot be found is an error, not a null result. The
            // message names the class and its classId.
            if( null == zz )
            {
                throw new KotlinReflectionInternalError( new StringBuilder()
                .append("Class object for the class ")
                .append(classDescriptor.getName())
                .append(" cannot be found (classId=").append( 
                    DescriptorUtilsKt.getClassId((ClassifierDescriptor) $this$toJavaClassFromDescriptor2)).append(')').toString());
            }
        } else {
            zz = null;
        }

        return zz;
    }

    /**
     * Pairs every gift card with the same orderId and keeps each card's number, checkout sum and
     * pin. An empty input gives an empty list.
     */
    public static final List toGiftCardRequestParams(List giftCards, String orderId) {
        ArrayList params = new ArrayList<>();
        for (GiftCardData data : (List<GiftCardData>) giftCards) {
            params.add(new OnlinePaymentRequestParamsGiftCards(orderId, data.getNumber(), data.getSumForCheckout(),
                    data.getPin()));
        }
        // CollectionsKt.toList returns a read-only copy, so later edits to params cannot reach the
        // caller.
        return CollectionsKt.toList(params);
    }

    /**
     * Pairs an expanded type with the alias type it was written as, so both can be reported later.
     */
    public static final SimpleType withAbbreviation(SimpleType type, SimpleType abbreviatedType) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        Intrinsics.checkNotNullParameter(abbreviatedType, "abbreviatedType");
        // Error types are returned unchanged instead of being wrapped.
        if (KotlinTypeKt.isError(type)) {
            return type;
        }
        return new AbbreviatedType(type, abbreviatedType);
    }

    /**
     * Appends one identifier segment, so childOf(a.b, "c") gives a.b.c.
     */
    public static final FqName childOf(FqName fqName, String name) {
        return fqName.child(Name.identifier(name));
    }

    /**
     * Same as childOf but starts from an FqNameUnsafe and converts the result with toSafe.
     */
    public static final FqName childSafe(FqNameUnsafe fqName, String name) {
        FqName child = fqName.child(Name.identifier(name)).toSafe();
        Intrinsics.checkNotNullExpressionValue(child, "child(Name.identifier(name)).toSafe()");
        return child;
    }

    /**
     * Builds the tracking shipment by reading getShipment again for each field. A result without a
     * shipment gives an object whose fields and status history are all null.
     */
    public static final TrackOrderResultShipment toDomainTrackOrderShipment(TrackOrderResult result) {
        ru.torrodex.mobileapp.data.models.TrackOrderResultShipment shipment = result.getShipment();
        String status = shipment != null ? shipment.getStatus() : null;
        ru.torrodex.mobileapp.data.models.TrackOrderResultShipment shipment1 = result.getShipment();
        String deliveryDate = shipment1 != null ? shipment1.getDeliveryDate() : null;
        ru.torrodex.mobileapp.data.models.TrackOrderResultShipment shipment2 = result.getShipment();
        String trackNumber = shipment2 != null ? shipment2.getTrackNumber() : null;
        ru.torrodex.mobileapp.data.models.TrackOrderResultShipment shipment3 = result.getShipment();
        String trackUrl = shipment3 != null ? shipment3.getTrackUrl() : null;
        ru.torrodex.mobileapp.data.models.TrackOrderResultShipment shipment4 = result.getShipment();
        String deliveryCompany = shipment4 != null ? shipment4.getDeliveryCompany() : null;
        ru.torrodex.mobileapp.data.models.TrackOrderResultShipment shipment5 = result.getShipment();
        String deliveryCompanyUrl = shipment5 != null ? shipment5.getDeliveryCompanyUrl() : null;
        ru.torrodex.mobileapp.data.models.TrackOrderResultShipment shipment6 = result.getShipment();
        Boolean needPay = shipment6 != null ? shipment6.getNeedPay() : null;
        ru.torrodex.mobileapp.data.models.TrackOrderResultShipment shipment7 = result.getShipment();
        Iterable statusHistory;
        ArrayList<TrackOrderResultShipment.TrackOrderStatusItem> list;
        // The history list is built only when both the shipment and its status history exist. Each
        // item keeps only status and delivery date.
        if (shipment7 != null && (statusHistory = shipment7.getStatusHistory()) != null) {
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(statusHistory, 10));
            for (TrackOrderStatusItem item : (Iterable<TrackOrderStatusItem>) statusHistory) {
                String itemStatus = item.getStatus();
                String itemDeliveryDate = item.getDeliveryDate();
                list.add(new TrackOrderResultShipment.TrackOrderStatusItem(itemStatus, itemDeliveryDate));
            }
        } else {
            list = null;
        }
        return new TrackOrderResultShipment(status, deliveryDate, trackNumber, trackUrl, deliveryCompany,
                deliveryCompanyUrl, needPay, list);
    }

    /**
     * Throws IllegalStateException when the condition is false, with actualMessage used as a
     * format string and args filling its placeholders. When the condition is true nothing happens.
     */
    public static void checkCondition(boolean p0,  String actualMessage, Object... args) {
        if (p0 == false)
            throw new IllegalStateException(new String(actualMessage).format(actualMessage, args));
    }

    /**
     * Returns the value as it is for the underlying property of an inline class, or when the
     * receiver type has no inline-class Java class; otherwise returns the result of the class's unbox-impl.
     */
    public static final Object unboxIfInline(Object $this$unboxIfInline, CallableDescriptor descriptor) {
        // Any failure, including checked exceptions from Method.invoke, leaves through
        // rethrowUnchecked unchanged and unwrapped.
        try {
            Intrinsics.checkNotNullParameter(descriptor, "descriptor");
            // The underlying property of an inline class already holds the raw value, so it must
            // not be unboxed a second time.
            if (descriptor instanceof PropertyDescriptor
                    && InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass((PropertyDescriptor) descriptor)) {
                return $this$unboxIfInline;
            }
            // getUnderlyingType gives the receiver type. A descriptor with no receiver leaves the
            // value as it is.
            KotlinType unboxedType = ModelMappingKt.getUnderlyingType(descriptor);
            if (null != unboxedType) {
                Class<?> clazz = ModelMappingKt.toJavaClass(unboxedType);
                if (clazz != null) {
                    // unbox-impl is an instance method with no parameters, so the value itself is
                    // the call target and the raw underlying value comes back.
                    $this$unboxIfInline = ModelMappingKt.getUnboxMethod(clazz, descriptor).invoke($this$unboxIfInline);
                }
            }
            return $this$unboxIfInline;
        } catch (Throwable thrown) {
            // The helper always throws. The throw keyword here only lets the compiler know this
            // path ends.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Prefers the full reflection factory and falls back to the basic ReflectionFactory when its
     * class cannot be loaded. Calls then work without the full reflection library on the
     * classpath.
     */
    public static  ReflectionFactory defaultFactory() {

        try {
            return (ReflectionFactoryImpl)new ReflectionFactoryImpl();
        } catch (NoClassDefFoundError e) {
             // Only NoClassDefFoundError is caught. Other errors from creating the full factory
             // still propagate.
             return new ReflectionFactory();
        }
    }

    /**
     * Builds a coroutine for a suspend function with no receiver, without starting or intercepting
     * it. Callers that need dispatching should pass the result through intercepted before
     * resuming.
     */
    public static final Continuation createCoroutineFromSuspend(Function1 $this$createCoroutineFromSuspend, Continuation completion) {
        Intrinsics.checkNotNullParameter($this$createCoroutineFromSuspend, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation continuation;
        // A SuspendLambda can create a fresh coroutine instance bound to completion directly, with
        // no extra wrapper.
        if ($this$createCoroutineFromSuspend instanceof SuspendLambda) {
            continuation = ((SuspendLambda) $this$createCoroutineFromSuspend).create(completion);
        } else {
            // The library wraps it as its own createCoroutineUnintercepted does: the wrapper
            // depends on whether the completion's context is EmptyCoroutineContext.
            continuation = IntrinsicsKt.createCoroutineUnintercepted($this$createCoroutineFromSuspend, completion);
        }
        return continuation;
    }

    /**
     * Same as createCoroutineFromSuspend for a suspend function with a receiver. The receiver is
     * passed through unchecked and may be null, while completion must not be null.
     */
    public static final Continuation createCoroutineFromSuspendWithReceiver(Function2 $this$createCoroutineFromSuspend, Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter($this$createCoroutineFromSuspend, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation continuation;
        if ($this$createCoroutineFromSuspend instanceof SuspendLambda) {
            continuation = ((SuspendLambda) $this$createCoroutineFromSuspend).create(receiver, completion);
        } else {
            continuation = IntrinsicsKt.createCoroutineUnintercepted($this$createCoroutineFromSuspend, receiver, completion);
        }
        return continuation;
    }

    /**
     * Decides whether a caller must be wrapped so inline class values are boxed and unboxed around
     * calls. For example, a plain member function taking an Int and returning a String, declared
     * in an ordinary class, meets none of the tests and comes back unchanged.
     */
    public static final Caller createInlineClassAwareCaller(Caller $this$createInlineClassAwareCaller, CallableDescriptor descriptor, boolean isDefault) {
        Intrinsics.checkNotNullParameter($this$createInlineClassAwareCaller, "<this>");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        boolean needsInlineAwareCaller = true;

        // The getter of a value class's underlying property is always wrapped, so the later checks
        // apply only to other callables.
        if (!InlineClassesUtilsKt.isGetterOfUnderlyingPropertyOfValueClass(descriptor)) {
            List<ValueParameterDescriptor> valueParameters = descriptor.getValueParameters();
            Intrinsics.checkNotNullExpressionValue(valueParameters, "descriptor.valueParameters");

            boolean anyInlineParameter = false;
            for (ValueParameterDescriptor parameter : valueParameters) {
                KotlinType type = parameter.getType();
                Intrinsics.checkNotNullExpressionValue(type, "it.type");
                if (InlineClassesUtilsKt.isInlineClassType(type)) {
                    anyInlineParameter = true;
                    break;
                }
            }

            if (!anyInlineParameter) {
                KotlinType returnType = descriptor.getReturnType();
                if (!(returnType != null && InlineClassesUtilsKt.isInlineClassType(returnType))) {
                    // A BoundCaller skips the receiver check entirely, so only the
                    // parameters and the return type decide whether it gets wrapped.
                    if (!($this$createInlineClassAwareCaller instanceof BoundCaller)) {
                        KotlinType unboxedType = ModelMappingKt.getUnderlyingType(descriptor);
                        if (!(unboxedType != null && InlineClassesUtilsKt.isInlineClassType(unboxedType))) {
                            needsInlineAwareCaller = false;
                        }
                    } else {
                        needsInlineAwareCaller = false;
                    }
                }
            }
        }

        // The ValueClassAwareCaller cast assumes the descriptor is a CallableMemberDescriptor.
        // isDefault is passed on so the wrapper can match a call made with default arguments.
        return needsInlineAwareCaller ? new ValueClassAwareCaller<>((CallableMemberDescriptor) descriptor, $this$createInlineClassAwareCaller, isDefault) : $this$createInlineClassAwareCaller;
    }

    /**
     * Returns the KClass of the annotation's declared type, found through toKClass.
     */
    public static final KClass annotationClassId(Annotation $this$annotationClassId) {
        
        Intrinsics.checkNotNullParameter($this$annotationClassId, "<this>");
        
        Class local = $this$annotationClassId.annotationType();
        Intrinsics.checkNotNullExpressionValue(local, "this as java.lang.annota\u2026otation).annotationType()");
        return ModelMappingKt.toKClass(local);
    }

    /**
     * Returns the library marker a suspend function gives back when it has suspended and has no
     * result yet.
     */
    public static final Object getCoroutineSuspended() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    /**
     * Returns the receiver type, checked in this order: the extension receiver's type; for a
     * constructor, the dispatch receiver's type; for any other member, its containing class's
     * default type. A top-level function with no extension receiver gives null.
     */
    public static final KotlinType getUnderlyingType(CallableDescriptor descriptor) {
        ReceiverParameterDescriptor extensionReceiver = descriptor.getExtensionReceiverParameter();
        ReceiverParameterDescriptor dispatchReceiver = descriptor.getDispatchReceiverParameter();
        KotlinType type = null;
        if (extensionReceiver != null) {
            type = extensionReceiver.getType();
        } else if (dispatchReceiver != null) {
            // A constructor's dispatch receiver is the outer instance, so its own type is used
            // here rather than the class being constructed.
            if (descriptor instanceof ConstructorDescriptor) {
                type = dispatchReceiver.getType();
            } else {
                // A member whose container is not a class, such as a local declaration, leaves the
                // type null.
                DeclarationDescriptor container = descriptor.getContainingDeclaration();
                ClassDescriptor classDescriptor;
                if (container instanceof ClassDescriptor) {
                    classDescriptor = (ClassDescriptor) container;
                } else {
                    classDescriptor = null;
                }
                if (classDescriptor != null) {
                    type = classDescriptor.getDefaultType();
                }
            }
        }
        return type;
    }

    /**
     * Returns the Java class backing the KClass. The cast requires a KClassImpl, and any other
     * KClass implementation throws ClassCastException.
     */
    public static final Class javaClassOf(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        return ((KClassImpl) kClass).getJClass();
    }

    // Primitive classes are mapped to their wrapper classes.
    public static final Class boxedJavaClassOf(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        Class javaClass = ((KClassImpl) kClass).getJClass();
        // A class that is not primitive, wrappers included, is returned as it is. All nine
        // primitive names, void among them, are handled below, so int.class becomes Integer.class.
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        switch (javaClass.getName()) {
            case "double":
                javaClass = Double.class;
                break;
            case "int":
                javaClass = Integer.class;
                break;
            case "byte":
                javaClass = Byte.class;
                break;
            case "char":
                javaClass = Character.class;
                break;
            case "long":
                javaClass = Long.class;
                break;
            case "void":
                javaClass = Void.class;
                break;
            case "boolean":
                javaClass = Boolean.class;
                break;
            case "float":
                javaClass = Float.class;
                break;
            case "short":
                javaClass = Short.class;
                break;
            default:
                break;
        }
        return javaClass;
    }

    // Wrapper classes are mapped to their primitive classes; other classes give null.
    public static final Class primitiveJavaClassOf(KClass kClass) {
        // Uses the same KClassImpl cast as javaClassOf, so the same precondition applies.
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        Class javaClass = ((KClassImpl) kClass).getJClass();
        // A primitive is returned unchanged. Integer.class gives int.class, and String.class falls
        // through to null.
        if (javaClass.isPrimitive()) {
            return javaClass;
        }
        switch (javaClass.getName()) {
            case "java.lang.Integer":
                return int.class;
            case "java.lang.Float":
                return float.class;
            case "java.lang.Short":
                return short.class;
            case "java.lang.Character":
                return char.class;
            case "java.lang.Boolean":
                return boolean.class;
            case "java.lang.Byte":
                return byte.class;
            case "java.lang.Long":
                return long.class;
            case "java.lang.Void":
                return void.class;
            case "java.lang.Double":
                return double.class;
            default:
                break;
        }
        return null;
    }

    /**
     * Gets the cached or new KClass for a Java class through kotlin.jvm.internal.Reflection.
     */
    public static final KClass toKClass(Class javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "<this>");
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    // Builds a path such as $.name[0]: scopes 1 and 2 add an index, scopes 3 to 5 add a name.
    public static String buildPath(int size, int[] scopes, String[] names, int[] indices) {
        // Example: size 2, scopes {3, 1}, names {"items", null}, indices {0, 4} gives
        // "$.items[4]". A scope outside 1 to 5 adds nothing, and a null name adds a bare dot. Only
        // the first size entries of each array are read.
        StringBuilder builder = new StringBuilder().append('$');
        for (int i = 0; i < size; i++) {
            int scope = scopes[i];
            if (scope != 1 && scope != 2) {
                if (scope == 3 || scope == 4 || scope == 5) {
                    builder.append('.');
                    if (names[i] != null) {
                        builder.append(names[i]);
                    }
                }
            } else {
                builder.append('[');
                builder.append(indices[i]);
                builder.append(']');
            }
        }
        return builder.toString();
    }

    /**
     * Looks up the no-argument unbox-impl method declared by the class itself. The descriptor is
     * only used in the error message.
     */
    public static final Method getUnboxMethod(Class<?> $this$getUnboxMethod, CallableDescriptor descriptor) {
        try {
            Method zz = $this$getUnboxMethod.getDeclaredMethod("unbox-impl");
            Intrinsics.checkNotNullExpressionValue(zz, "{\n        getDeclaredMet\u2026LINE_CLASS_MEMBERS)\n    }");
            return zz;
        }
        catch ( NoSuchMethodException a) {
            throw new KotlinReflectionInternalError(new StringBuilder().
            append("No unbox method found in inline class: ")
            .append($this$getUnboxMethod)
            .append(" (calling ")
            .append(descriptor)
            .append(')')
            .toString());
        }
    }

    /**
     * Calls the callable with no arguments and returns its result. p must not be null but plays no
     * other part.
     */
    public static final Object callProperty(KCallable $this$callProperty, KProperty p) {
        
        Intrinsics.checkNotNullParameter($this$callProperty, "<this>");
        Intrinsics.checkNotNullParameter(p, "p");
        Object a = ($this$callProperty.call());
        return a;
    }

    /**
     * Returns the intercepted form of a ContinuationImpl. Any other continuation is returned as it
     * is.
     */
    public static final Continuation intercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        ContinuationImpl impl;
        if (continuation instanceof ContinuationImpl) {
            impl = (ContinuationImpl) continuation;
        } else {
            impl = null;
        }
        if (impl != null) {
            // ContinuationImpl looks the interceptor up in its context once and caches the result;
            // with no interceptor the continuation itself is cached.
            continuation = impl.intercepted();
        }
        return continuation;
    }

    /**
     * Walks the class and each superclass, comparing canonical names with the fixed name, so a
     * subclass of that exception also matches. The comparison is by name, which avoids loading or
     * linking that class. Interfaces are not checked.
     */
    public static final boolean isProcessCanceledException(Throwable throwable) {
        Class javaClass = throwable.getClass();
        do {
            if (Intrinsics.areEqual(javaClass.getCanonicalName(), "com.intellij.openapi.progress.ProcessCanceledException")) {
                return true;
            }
            // The loop stops after Object, whose superclass is null.
            javaClass = javaClass.getSuperclass();
        } while (javaClass != null);
        return false;
    }

    /**
     * True only when the type's classifier is a type alias and the alias's expanded type passes
     * isSpecialClassType.
     */
    public static final boolean isSpecialTypeAlias(KotlinType type) {
        ClassifierDescriptor descriptor = type.getConstructor().getDeclarationDescriptor();
        TypeAliasDescriptor typeAlias;
        if (descriptor instanceof TypeAliasDescriptor) {
            typeAlias = (TypeAliasDescriptor) descriptor;
        } else {
            typeAlias = null;
        }
        if (typeAlias == null) {
            return false;
        }
        // Leads back into isSpecialClassType with the expanded type, which tests it as an inline
        // class and again as an alias.
        return ModelMappingKt.isSpecialClassType(typeAlias.getExpandedType());
    }

    /**
     * Tries three ways to make a type not-null: a definitely-not-null type, then an intersection
     * type with its nullable parts made not-null, then plain makeNullableAsSpecified(false).
     */
    public static final UnwrappedType makeFlexibleNotNull(UnwrappedType $this$makeFlexibleNotNull, boolean fallback) {
        Intrinsics.checkNotNullParameter($this$makeFlexibleNotNull, "<this>");
        // fallback is passed as the second argument of makeDefinitelyNotNull. A null result means
        // that form does not apply and the next attempt runs.
        UnwrappedType a = DefinitelyNotNullType.Companion.makeDefinitelyNotNull($this$makeFlexibleNotNull, fallback, false);
        if (null ==  a) {
            a = ModelMappingKt.makeIntersectionType($this$makeFlexibleNotNull);
            if ( null ==  a) {
                // The last resort always returns a type, so this method never returns null.
                a = $this$makeFlexibleNotNull.makeNullableAsSpecified(false);
            }
        }
        return a;
    }

    /**
     * Bit 1 of mask forces fallback to false. For example mask 1 with fallback true passes false,
     * while mask 0 passes fallback through.
     */
    public static UnwrappedType makeFlexibleNotNullWithDefaults(UnwrappedType type, boolean fallback, int mask) {
        return ModelMappingKt.makeFlexibleNotNull(type, (mask & 1) != 0 ? false : fallback);
    }

    /**
     * Rebuilds an intersection type with every nullable supertype made not-null. It returns null
     * when the type is not an intersection or when no supertype was nullable, so callers can try
     * the next approach.
     */
    public static final SimpleType makeIntersectionType(KotlinType $this$makeIntersectionType) {
        TypeConstructor constructor = $this$makeIntersectionType.getConstructor();
        IntersectionTypeConstructor intersection;
        if (constructor instanceof IntersectionTypeConstructor) {
            intersection = (IntersectionTypeConstructor) constructor;
        } else {
            intersection = null;
        }
        if (intersection == null) {
            return null;
        }
        Iterable supertypes = intersection.getSupertypes();
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(supertypes, 10));
        boolean changed = false;
        for (KotlinType supertype : (Iterable<KotlinType>) supertypes) {
            // Each nullable supertype goes back through makeFlexibleNotNull with fallback false,
            // which may itself reach this method for a nested intersection.
            if (TypeUtils.isNullableType(supertype)) {
                supertype = ModelMappingKt.makeFlexibleNotNullWithDefaults(supertype.unwrap(), false, 1);
                changed = true;
            }
            list.add(supertype);
        }
        IntersectionTypeConstructor newConstructor;
        // With no change the original type stays in use, so null tells the caller that nothing was
        // rewritten.
        if (!changed) {
            newConstructor = null;
        } else {
            // The alternative type, if any, is made not-null the same way, keeping it consistent
            // with the new supertypes.
            KotlinType alternative = intersection.getAlternativeType();
            if (alternative != null) {
                if (TypeUtils.isNullableType(alternative)) {
                    alternative = ModelMappingKt.makeFlexibleNotNullWithDefaults(alternative.unwrap(), false, 1);
                }
            } else {
                alternative = null;
            }
            list.isEmpty();
            // LinkedHashSet keeps supertype order and drops duplicates. Two supertypes that become
            // equal after the rewrite are stored once.
            LinkedHashSet set = new LinkedHashSet<>(list);
            set.hashCode();
            newConstructor = new IntersectionTypeConstructor(set);
            newConstructor = newConstructor.setAlternative(alternative);
        }
        if (newConstructor == null) {
            return null;
        }
        return newConstructor.createType();
    }

    /**
     * Same three-step chain as makeFlexibleNotNull but for SimpleType, so the result stays a
     * SimpleType and is never null.
     */
    public static final SimpleType makeSimpleTypeNotNull(SimpleType $this$makeSimpleTypeNotNull, boolean fallback) {
        Intrinsics.checkNotNullParameter($this$makeSimpleTypeNotNull, "<this>");
        SimpleType a = DefinitelyNotNullType.Companion.makeDefinitelyNotNull($this$makeSimpleTypeNotNull, fallback, false);

        if (null == a) {
            a = ModelMappingKt.makeIntersectionType($this$makeSimpleTypeNotNull);
            if (null == a) {
                a = $this$makeSimpleTypeNotNull.makeNullableAsSpecified(false);
            }
        }
        return a;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so checked
        // throwables pass without being declared. The method never returns normally.
        throw (T) thrown;
    }
}

package mapper

import app.cart.mapper.CartMapper
import app.util.check.ModelMappingKt
import ru.torrodex.mobileapp.data.models.DeliveryShortInfo
import ru.torrodex.mobileapp.data.models.DeliverySplitInfo
import ru.torrodex.mobileapp.data.models.DeliveryTypeInfo
import ru.torrodex.mobileapp.data.models.OrderTotal
import ru.torrodex.mobileapp.data.models.PickupsInfo
import ru.torrodex.mobileapp.data.models.Shipment
import ru.torrodex.mobileapp.domain.models.cart.MiniCheque
import ru.torrodex.mobileapp.domain.models.delivery.CheckoutDeliveryShortInfo
import ru.torrodex.mobileapp.domain.models.delivery.DeliveryMethod
import ru.torrodex.mobileapp.domain.models.delivery.PickPoint
import ru.torrodex.mobileapp.domain.models.delivery.PickUpListResponse
import ru.torrodex.mobileapp.domain.models.delivery.PickUpMeta
import ru.torrodex.mobileapp.domain.models.delivery.PickUpServices
import ru.torrodex.mobileapp.domain.models.delivery.PickUpTypes
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo
import ru.torrodex.mobileapp.domain.models.delivery.ShipmentDates
import ru.torrodex.mobileapp.domain.models.delivery.ShipmentProducts
import ru.torrodex.mobileapp.domain.models.delivery.Split
import ru.torrodex.mobileapp.domain.models.product.LogisticInfo
import status.DataEventStatus

/** Server delivery answers as domain models, for DeliveryRepositoryImpl. Absent texts become "". */

fun PickupsInfo.toPickupInfoList(): List<PickupInfo> = items.map { ModelMappingKt.toDomainPickupInfo(it) }

/**
 * The items come from toPickupInfoList, so the list and its meta share one source. Types and
 * services stay null when the server omits them, and count is copied as it is.
 */
fun PickupsInfo.toPickUpListResponse() = PickUpListResponse(
    items = toPickupInfoList(),
    meta = PickUpMeta(
        count = meta.count,
        pickUpTypes = meta.types?.map { PickUpTypes(it.name, it.code) },
        pickUpServices = meta.services?.map { PickUpServices(it.name, it.code) }
    )
)

/** Shops become Store points, pickup points and post offices PickPoint points. */
fun PickupsInfo.toPickPoints(): List<PickPoint> = items.map { info ->
    PickPoint(
        id = info.id.orEmpty(),
        name = info.name.orEmpty(),
        address = info.address?.showAddress.orEmpty(),
        deliveryPrice = info.deliveryPrice.orEmpty(),
        deliveryDate = info.deliveryDate.orEmpty(),
        type = if (info.type == ru.torrodex.mobileapp.data.models.PickupInfo.Type.shop) PickPoint.Type.Store
            else PickPoint.Type.PickPoint,
        metro = info.metro?.map { PickPoint.Metro(it.name.orEmpty(), it.color.orEmpty()) }.orEmpty(),
        workingHours = info.schedule.orEmpty(),
        point = PickPoint.Point(info.point?.geoLat.orEmpty(), info.point?.geoLon.orEmpty()),
        icon = info.logo.orEmpty()
    )
}

/** Date and type of each way an offer can be had: courier, pickup in a store, pickup point. */
fun DeliveryShortInfo.toLogisticInfo() = LogisticInfo(
    dateOfPossibleCourierDelivery = courierDelivery?.date.orEmpty(),
    dateOfPossibleSelfPickupFromStore = pickupInStoreDelivery?.date.orEmpty(),
    dateOfPossibleSelfPickupFromPickPoint = pickPointDelivery?.date.orEmpty(),
    typeOfPossibleCourierDelivery = courierDelivery?.type.orEmpty(),
    typeOfPossibleSelfPickupFromStore = pickupInStoreDelivery?.type.orEmpty(),
    typeOfPossibleSelfPickupFromPickPoint = pickPointDelivery?.type.orEmpty()
)

/**
 * Each option is null when the server sent none. For example, a cart offered only courier delivery
 * gets a null pickup option and a mapped courier option.
 */
fun ru.torrodex.mobileapp.data.models.CheckoutDeliveryShortInfo.toCheckoutDeliveryShortInfo() =
    CheckoutDeliveryShortInfo(pickupDelivery?.toDeliveryTypeInfo(), courierDelivery?.toDeliveryTypeInfo())

private fun DeliveryTypeInfo.toDeliveryTypeInfo() = ru.torrodex.mobileapp.domain.models.delivery.DeliveryTypeInfo(
    deliveryTypeCode = deliveryTypeCode,
    name = name,
    dateValue = dateValue,
    date = date,
    price = price?.let { DataEventStatus.toDomainPrice(it) },
    description = description,
    detailDescription = detailDescription,
    disabled = disabled,
    logo = logo
)

/**
 * Shipments and total are each mapped only when present, so a missing total gives a null
 * MiniCheque.
 */
fun DeliverySplitInfo.toSplit() = Split(shipments = shipments?.map { it.toShipment() }, total = total?.toMiniCheque())

/**
 * Both the split total and every shipment total go through this one helper, so they are converted
 * alike.
 */
private fun OrderTotal.toMiniCheque(): MiniCheque = CartMapper.`toOrderMiniCheque$default`(this, null, 1)

/**
 * The dates, and each date's delivery methods, fall back to empty lists, and a missing delivery
 * time becomes an empty string. Product lists and method prices stay null when absent.
 */
private fun Shipment.toShipment() = ru.torrodex.mobileapp.domain.models.delivery.Shipment(
    shipmentTotal = shipmentTotal.toMiniCheque(),
    shipmentKey = shipmentKey,
    shipmentProducts = shipmentProducts?.map { ShipmentProducts(it.basketId, it.name, it.quantity, it.url, it.media?.media) },
    productsQuantity = productsQuantity,
    shipmentWeight = shipmentWeight,
    shipmentWeightMeasure = shipmentWeightMeasure,
    shipmentDates = shipmentDates?.map { day ->
        ShipmentDates(day.date, day.deliveryMethod?.map { method ->
            DeliveryMethod(
                method.deliveryTime.orEmpty(),
                method.deliveryPrice?.let { DataEventStatus.toDomainPrice(it) },
                method.deliveryMethod,
                method.deliveryStore,
                method.deliveryCompany
            )
        }.orEmpty())
    }.orEmpty(),
    shipmentError = shipmentError
)

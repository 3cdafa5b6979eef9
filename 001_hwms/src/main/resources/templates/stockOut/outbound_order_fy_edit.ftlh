<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Receiver</title></head>
<body>
<h1>Receiver</h1>
<p>Order ${model.billCode!} (id ${model.id?c}), type ${model.billType!}, status ${model.status!}, warehouse ${model.warehouseCode!}, owner ${model.ownerCode!}</p>
<p>Shipping way ${model.shippingWay!}; receiver ${model.receiverName!}, mobile ${model.receiverMobile!}, phone ${model.receiverPhone!}, e-mail ${model.receiverEmail!}</p>
<p>${model.country!} ${model.province!} ${model.city!} ${model.district!} ${model.receiverAddress!} ${model.receiverZip!}</p>
</body>
</html>

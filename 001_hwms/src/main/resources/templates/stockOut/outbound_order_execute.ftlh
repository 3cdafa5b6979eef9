<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Execute</title></head>
<body>
<h1>Execute</h1>
<p>Order ${model.billCode!} (id ${model.id?c}), type ${model.billType!}, status ${model.status!}, warehouse ${model.warehouseCode!}, owner ${model.ownerCode!}</p>
<p>Partial sending allowed: ${allowSendPart!}</p>
</body>
</html>

<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Reject</title></head>
<body>
<h1>Reject</h1>
<p>Order ${model.billCode!} (id ${model.id?c}), type ${model.billType!}, status ${model.status!}, warehouse ${model.warehouseCode!}, owner ${model.ownerCode!}</p>
</body>
</html>

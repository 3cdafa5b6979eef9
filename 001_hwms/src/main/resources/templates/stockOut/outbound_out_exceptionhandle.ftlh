<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Exception handling</title></head>
<body>
<h1>Exception handling</h1>
<p>Shipping bill ${model.billCode!} (id ${model.id?c}), type ${model.billType!}, status ${model.status!}, warehouse ${model.warehouseCode!}, owner ${model.ownerCode!}</p>
</body>
</html>

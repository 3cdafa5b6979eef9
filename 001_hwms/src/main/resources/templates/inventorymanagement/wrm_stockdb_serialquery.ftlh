<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Serial numbers</title></head>
<body>
<h1>Serial numbers</h1>
<p>${sku} ${goodsname!}</p>
<p>Warehouse ${warehouseId?c}, unit ${unitId?c}, owner ${ownerId?c}<#if locationId??>, location ${locationId?c}</#if></p>
<p>Serial stock: <a href="/wrm/stockdb/queryOutSerial?sku=${sku?url('UTF-8')}&amp;warehouseId=${warehouseId?c}<#if locationId??>&amp;locationId=${locationId?c}</#if>">/wrm/stockdb/queryOutSerial</a></p>
</body>
</html>

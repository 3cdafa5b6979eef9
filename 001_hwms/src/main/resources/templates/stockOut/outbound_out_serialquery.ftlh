<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Serial numbers</title></head>
<body>
<h1>Serial numbers</h1>
<p>${sku} ${goodsname}</p>
<p>Warehouse ${(warehouseId?c)!}<#if locationId??>, location ${locationId?c}</#if><#if vendorId??>, vendor ${vendorId?c}</#if></p>
<p><a href="queryOutSerial?sku=${sku?url('UTF-8')}&amp;warehouseId=${(warehouseId?c)!}<#if locationId??>&amp;locationId=${locationId?c}</#if><#if vendorId??>&amp;vendorId=${vendorId?c}</#if>">Serial stock</a></p>
</body>
</html>

<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${SYS_TITLE!}</title></head>
<body>
<h1>${SYS_TITLE!}</h1>
<#list finalMain![] as main>
<h2>${main.billCode}</h2>
<p>${main.warehouseCode} ${main.warehouseName!} &rarr; ${main.toWarehouseCode} ${main.toWarehouseName!} ${main.descAddress!}</p>
<table border="1">
<tr><th>Bill</th><th>Sync bill</th><th>Line</th><th>SKU</th><th>Goods</th><th>Qty</th></tr>
<#list main.printOrderDetail as d>
<tr><td>${d.billCode}</td><td>${d.syncbillId!}</td><td>${d.lineNum!}</td><td>${d.sku!}</td><td>${d.goodsName!}</td><td>${d.qty?c}</td></tr>
</#list>
</table>
<p>Main ${main.mainQty?c}, other ${main.etcQty?c}, total ${main.totalQty?c}</p>
</#list>
</body>
</html>

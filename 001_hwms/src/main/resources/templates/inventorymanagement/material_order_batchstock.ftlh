<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Batch allocation</title></head>
<body>
<h1>Batch allocation</h1>
<p>Bill ${billId?c}, line ${lineNum}</p>
<p>Allocations: <a href="/ord/material/order/queryBatchStock?billId=${billId?c}&amp;lineNum=${lineNum?url('UTF-8')}">/ord/material/order/queryBatchStock</a></p>
</body>
</html>

<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Batch allocation</title></head>
<body>
<h1>Batch allocation</h1>
<p>Bill ${billId?c}, line ${lineNum}</p>
<p><a href="queryBatchStock?billId=${billId?c}&amp;lineNum=${lineNum?url('UTF-8')}">Allocations</a></p>
</body>
</html>

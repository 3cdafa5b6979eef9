<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Goods scan upload</title></head>
<body data-scan-url="${http!}">
<table id="scanupload" data-query="/sys/base/goods/skuScanQuery"></table>
</body>
</html>

<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Express</title></head>
<body data-entry="${Entry!}">
<table id="express" data-query="/sys/base/express/query" data-submit="/sys/base/express/submit" data-remove="/sys/base/express/remove"></table>
</body>
</html>

<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${SYS_TITLE!}</title></head>
<body>
<h1>${SYS_TITLE!}</h1>
<p>${SYS_NICKNAME!} ${SYS_IP!}</p>
</body>
</html>

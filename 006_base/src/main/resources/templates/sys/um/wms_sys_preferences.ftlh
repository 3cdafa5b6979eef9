<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Preferences</title></head>
<body>
<h1>Preferences</h1>
<h2>Languages</h2>
<ul>
<#list languages as language>
    <li>${language.langCode} ${language.description!}</li>
</#list>
</ul>
<h2>Units</h2>
<ul>
<#list units as unit>
    <li>${unit.unitId} ${unit.unitCode!} ${unit.name!}</li>
</#list>
</ul>
</body>
</html>

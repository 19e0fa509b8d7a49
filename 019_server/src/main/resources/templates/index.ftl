<!DOCTYPE html>
<#-- The portal's home page (HomePageController#index): the menu tree; links are relative to /webplus/admin/deploy/. -->
<html>
<head><meta charset="UTF-8"><title>${title!}</title></head>
<body>
<h1>${title!}</h1>
<ul>
<#list datas![] as item>
  <li><#if item.url??><a href="${item.url}">${item.name}</a><#else>${item.name}</#if>
    <#if item.children?has_content><ul><#list item.children as child><li><a href="${child.url!}">${child.name}</a></li></#list></ul></#if>
  </li>
</#list>
</ul>
</body>
</html>

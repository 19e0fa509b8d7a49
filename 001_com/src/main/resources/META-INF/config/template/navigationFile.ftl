<?xml version="1.0" encoding="UTF-8"?>
<NavigationView>
  <Statement/>
  <Items>
<#list items as item>
    <Item Key="${item.key?xml}" Text="${item.text?xml}" LocationX="${item.locationX?c}"/>
</#list>
  </Items>
  <NavigationLines>
<#list naviLines as line>
    <NavigationLine ItemHeadText="${line.headText?xml}" ItemHeadKey="${line.headKey?xml}" ItemFootText="${line.footText?xml}" ItemFootKey="${line.footKey?xml}"/>
</#list>
  </NavigationLines>
</NavigationView>

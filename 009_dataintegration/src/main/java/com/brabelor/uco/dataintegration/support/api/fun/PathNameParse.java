package com.brabelor.uco.dataintegration.support.api.fun;

public class PathNameParse {

}

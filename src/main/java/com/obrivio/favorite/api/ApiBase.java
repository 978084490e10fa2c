/*
 * Empty abstract base type that HttpApi extends; it declares no members.
 */
package com.obrivio.favorite.api;

abstract class ApiBase {

}

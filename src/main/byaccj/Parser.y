%{
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import ast.*;
%}

%token CATEGORIES NODES IDENT FLECHA

%%

// Las dos secciones son opcionales; NODES solo es obligatorio tras CATEGORIES
programa: listaNodos						{ ast = new Programa(new ArrayList<String>(), $1); }
	| NODES listaNodos						{ ast = new Programa(new ArrayList<String>(), $2); }
	| CATEGORIES categorias					{ ast = new Programa($2, new ArrayList<NodoAST>()); }
	| CATEGORIES categorias NODES listaNodos	{ ast = new Programa($2, $4); }
	;

categorias: /* vacío */						{ $$ = new ArrayList<String>(); }
	| identificadores
	;

identificadores: IDENT						{ $$ = agregar(new ArrayList<String>(), $1); }
	| identificadores ',' IDENT				{ $$ = agregar($1, $3); }
	;

listaNodos: /* vacío */						{ $$ = new ArrayList<NodoAST>(); }
	| listaNodos nodo						{ $$ = agregar($1, $2); }
	;

nodo: IDENT categoriasNodo FLECHA atributos ';'	{ $$ = new NodoAST($1, $2, $4); }
	;

categoriasNodo: /* vacío */					{ $$ = new ArrayList<String>(); }
	| ':' identificadores					{ $$ = $2; }
	;

atributos: /* vacío */						{ $$ = new ArrayList<AtributoAST>(); }
	| atributos atributo					{ $$ = agregar($1, $2); }
	;

// Sin nombre, el nombre queda a null y Semantico lo genera a partir del tipo
atributo: IDENT ':' IDENT multivaluado		{ $$ = new AtributoAST($1, $3, $4); }
	| IDENT multivaluado					{ $$ = new AtributoAST(null, $1, $2); }
	;

multivaluado: /* vacío */					{ $$ = false; }
	| '*'									{ $$ = true; }
	;

%%

private Yylex lexico;
private AST ast;

public Parser(Yylex lexico, boolean debug) {
	this(debug);
	this.lexico = lexico;
}

public int parse() {
	return yyparse();
}

public AST getAST() {
	return ast;
}

@SuppressWarnings("unchecked")
private static Object agregar(Object lista, Object elemento) {
	((List<Object>) lista).add(elemento);
	return lista;
}

private int yylex() {
	try {
		int token = lexico.yylex();
		yylval = lexico.yytext();
		return token;
	} catch (IOException e) {
		throw new UncheckedIOException(e);
	}
}

// Tras un error, BYacc/J también avisa de que abandona ("stack underflow"): basta con el primero
private void yyerror(String mensaje) {
	if (mensaje.toLowerCase().startsWith("stack underflow"))
		return;
	String lexema = lexico.yytext().isEmpty() ? "el fin del fichero" : "'" + lexico.yytext() + "'";
	System.out.println("Error sintáctico en la línea " + lexico.line() + ": no se esperaba " + lexema + ".");
}
